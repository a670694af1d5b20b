/*
 * One listener serves two buttons on the subscription info screen. Action 0 logs a skip-for-now
 * event, and any other action value logs a cancellation event. Both paths then call onBackPressed,
 * so the screen closes either way and only the logged event differs.
 */
package app.clicks2;

import android.view.View;

import com.aldevan.solsavel.view.subscription.SubscriptionInfoActivity;

public final class SubscriptionInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionInfoActivity activity;

    /**
     * The int parameter is the action code. 0 means skip, and every other value means cancel.
     */
    public SubscriptionInfoClickListener(SubscriptionInfoActivity activity, int context) {
        this.action = context;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SubscriptionInfoActivity activity = this.activity;
                activity.logEvent("EventSubInfoSkipForNow", "SkipButtonPressed");
                activity.onBackPressed();
                return;
            }
            // This branch covers every non-zero code, not just 1.
            default: {
                SubscriptionInfoActivity activity2 = this.activity;
                activity2.logEvent("EventSubInfoCancelled", "CancelButtonPressed");
                activity2.onBackPressed();
                return;
            }

        }
    }
}
