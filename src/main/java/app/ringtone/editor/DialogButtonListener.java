/*
 * Handles a ConfirmDialog button click by mode. Both modes dismiss the dialog first. Mode 0 then
 * calls the activity's onBackAction with the two ConfirmDialog flags, and any other mode calls
 * onDialogDismissed.
 */
package app.ringtone.editor;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int mode;

    public DialogButtonListener(ConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ConfirmDialog confirmDialog = dialog;
                confirmDialog.dismiss();
                confirmDialog.activity.onBackAction(ConfirmDialog.FLAG_ONE,ConfirmDialog.FLAG_TWO);
                return;
            }
            default: {
                ConfirmDialog confirmDialog = dialog;
                confirmDialog.dismiss();
                confirmDialog.activity.onDialogDismissed();
            }
        }
    }
}
