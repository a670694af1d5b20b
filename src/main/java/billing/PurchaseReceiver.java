package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.hls.ActionBarController;

/**
 * The purchase-update broadcast receiver of a billing broadcast registration (ActionBarController
 * kind 1, whose searchLayout holds the PurchasesUpdatedListener). A broadcast is handed on with
 * its RESPONSE_CODE extra and no purchases, so nothing counts as paid.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final ActionBarController controller;
    /** Whether the receiver takes broadcasts from other apps (the Play Store's). */
    public final boolean exported;
    public boolean registered;

    public PurchaseReceiver(ActionBarController controller, boolean exported) {
        this.controller = controller;
        this.exported = exported;
    }

    /** Registers once; later calls while registered do nothing. */
    public synchronized void register(Context context, IntentFilter filter) {
        if (registered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter,
                    exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object listener = controller.searchLayout;
        if (!(listener instanceof PurchasesUpdatedListener)) {
            return;
        }
        int responseCode = intent.getIntExtra("RESPONSE_CODE", 6);
        BillingResult result = BillingResult.newBuilder().setResponseCode(responseCode).build();
        ((PurchasesUpdatedListener) listener).onPurchasesUpdated(result, null);
    }
}
