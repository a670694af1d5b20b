/*
 * Shows or hides the InviteModuleActivity progress bar when run: variant 0 hides it (GONE) and any
 * other value shows it (VISIBLE). ResultHandler posts variant 1 through runOnUiThread when a
 * subscription starts, and variant 0 on a response or an error.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import calendar.CalendarEventsBinding;

import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;

public final class ProgressVisibilityRunnable implements Runnable {

    public final int variant;
    public final InviteModuleActivity activity;

    public ProgressVisibilityRunnable(InviteModuleActivity inviteModuleActivity, int variant) {
        this.variant = variant;
        this.activity = inviteModuleActivity;
    }

    @Override
    public final void run() {
        // view stays null when the binding is missing, which turns either branch into a no-op.
        View view = null;
        int variant = this.variant;
        InviteModuleActivity inviteModuleActivity = this.activity;
        // The binding is read at run time, so one set after this runnable was created is still
        // used.
        switch (variant) {
            case 0: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                CalendarEventsBinding calendarEventsBinding = inviteModuleActivity.binding;
                if (calendarEventsBinding != null) {
                    view = (ProgressBar) calendarEventsBinding.progressBar;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            }
            default: {
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                yo.k.f(inviteModuleActivity, "this$0");
                CalendarEventsBinding calendarEventsBinding = inviteModuleActivity.binding;
                if (calendarEventsBinding != null) {
                    view = (ProgressBar) calendarEventsBinding.progressBar;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            }
        }
    }
}
