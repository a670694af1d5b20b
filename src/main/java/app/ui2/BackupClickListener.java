/*
 * Handles clicks on the backup screen, picking one of three actions from the integer fixed at
 * construction. Action 0 calls the activity's onBackPressed; action 1 starts sign-in and records a
 * pending backup; any other value starts sign-in and records a pending restore.
 */
package app.ui2;

import android.view.View;

import com.aldevan.solsavel.view.BackupActivity;

public final class BackupClickListener implements View.OnClickListener {

    /**
     * Chosen once per listener; only 0 and 1 have their own cases, and every other value is
     * treated as restore.
     */
    public final int action;

    public final BackupActivity activity;

    public BackupClickListener(BackupActivity backupActivity, int action) {
        this.action = action;
        this.activity = backupActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                BackupActivity activityToClose = this.activity;
                int requestCode = BackupActivity.REQUEST_CODE;
                yo.k.f(activityToClose, "this$0");
                activityToClose.onBackPressed();
                return;
            case 1:
                BackupActivity activityToBackUp = this.activity;
                int backupRequestCode = BackupActivity.REQUEST_CODE;
                yo.k.f(activityToBackUp, "this$0");
                activityToBackUp.startSignIn();
                // The choice is stored only after startSignIn has been called, and sign-in is not
                // given it as an argument.
                activityToBackUp.pendingAction = BackupAction.BACKUP;
                return;
            default:
                BackupActivity activityToRestore = this.activity;
                int restoreRequestCode = BackupActivity.REQUEST_CODE;
                yo.k.f(activityToRestore, "this$0");
                activityToRestore.startSignIn();
                activityToRestore.pendingAction = BackupAction.RESTORE;
                return;
        }
    }
}
