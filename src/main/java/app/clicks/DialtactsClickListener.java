/*
 * Handles four buttons on DialtactsActivity, chosen by type: completing a downloaded in-app
 * update, a toolbar action, the default-dialer prompt, and, for any other value, logging an event
 * and opening the one-time purchase screen.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;


import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

/**
 * The type is fixed at construction. Any value other than 0, 1 or 2 takes the purchase branch.
 */
public final class DialtactsClickListener implements View.OnClickListener {
    public final DialtactsActivity activity;
    public final int type;

    public DialtactsClickListener(DialtactsActivity dialtactsActivity, int type) {
        this.type = type;
        this.activity = dialtactsActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DialtactsActivity dialtactsActivity = this.activity;
        switch (type) {
            case 0:
                // Completes a downloaded in-app update.
                // Play Core keeps its update service's internals private: its public manager completes the update.
                dialtactsActivity.appUpdateHelper.completeUpdate();
                break;
            case 1:
                dialtactsActivity.toolbarController.onActionClicked();
                break;
            case 2:
                // The flag must be set before prompting. If the app is already the default dialer
                // on releases before Android 10, DefaultDialerAction type 0 then calls
                // onDefaultDialerFromButton instead of onDefaultDialerReady.
                dialtactsActivity.fromDefaultDialerButton = true;
                dialtactsActivity.promptDefaultDialer();
                break;
            default:
                // The event is logged before the purchase screen starts.
                dialtactsActivity.logEvent("EventGotoProductScreen", "NoADsButtonClicked", "HomeScreenTopButton");
                Intent intent = new Intent(dialtactsActivity, (Class<?>) OneTimePurchaseActivity.class);
                dialtactsActivity.startActivity(intent);
                break;
        }
    }
}
