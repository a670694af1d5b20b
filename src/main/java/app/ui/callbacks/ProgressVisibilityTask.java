/*
 * Runnable that shows or hides the invite progress bar on the referral screen.
 * ReferralResultHandler builds it and posts it through runOnUiThread, so the view change runs on
 * the main thread. The mode is fixed when the task is built. The activity's binding is read fresh
 * on every run, so the task works with whatever binding the activity holds at that moment.
 */
package app.ui.callbacks;

import android.widget.ProgressBar;

import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;

import com.aldevan.solsavel.ringtone.databinding.ActivityReferralModuleBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressVisibilityTask implements Runnable {
    /**
     * Chooses the branch in run; 0 hides the bar and every other value shows it.
     */
    public final int mode;
    public final ReferralModuleActivity activity;

    public ProgressVisibilityTask(ReferralModuleActivity referralModuleActivity, int mode) {
        this.mode = mode;
        this.activity = referralModuleActivity;
    }

    // Mode 0 hides the progress bar, any other mode shows it.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ReferralModuleActivity referralModuleActivity = this.activity;
                // Fails at once with a null-pointer error if the task was built without an
                // activity.
                Intrinsics.checkNotNullParameter(referralModuleActivity, "this$0");
                ActivityReferralModuleBinding activityMainBinding = referralModuleActivity.binding;
                // A null binding gives a null bar, so the task then does nothing instead of
                // throwing.
                ProgressBar progressBar = activityMainBinding != null ? (ProgressBar) activityMainBinding.inviteProgressBar : null;
                if (progressBar != null) {
                    // 8 is View.GONE, so the hidden bar also gives up its layout space.
                    progressBar.setVisibility(8);
                }
                return;
            default:
                ReferralModuleActivity referralModuleActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(referralModuleActivity2, "this$0");
                ActivityReferralModuleBinding activityMainBinding2 = referralModuleActivity2.binding;
                ProgressBar progressBar2 = activityMainBinding2 != null ? (ProgressBar) activityMainBinding2.inviteProgressBar : null;
                if (progressBar2 != null) {
                    // 0 is View.VISIBLE.
                    progressBar2.setVisibility(0);
                }
                return;
        }
    }
}
