/*
 * Handles three kinds of click on the one-time purchase screen, selected by kind: 0 goes back, 1
 * starts the purchase, and any other value opens the terms-of-service address in a viewer. The
 * purchase path first reads a stored purchased flag and just goes back if it is set. Otherwise it
 * logs a start event and creates the activity's PurchaseHandler if it has none yet. It then either
 * asks a connected billing client to check subscription support, or builds a fresh client and
 * connects it.
 */
package ui.purchase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.compat.MultiTaskHandler;

import billing.BillingPurchaseLauncher;

import billing.PurchaseHandler;

import app.util2.VideoCallHelper;

import app.prefs.PreferenceStore;

import app.billing.PurchaseListener;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;

// kind 0: go back, 1: start the one-time purchase, other: open the terms of service
public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final OneTimePurchaseActivity activity;

    public PurchaseClickListener(OneTimePurchaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.onBackPressed();
                return;
            }
            case 1: {
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                PreferenceStore preferenceStore = new PreferenceStore(host);
                // A purchase already recorded in preferences short-circuits to going back, so no
                // billing call is made; a missing key counts as not purchased.
                if (preferenceStore.preferences.getBoolean(preferenceStore.KEY_PURCHASED, false)) {
                    host.onBackPressed();
                } else {
                    host.trackEvent("Started");
                    // The handler is created once and stored on the activity, so later taps reuse
                    // it; its second callback is a PurchaseCallback in mode 1, which logs
                    // "Cancelled".
                    if (host.purchaseManager == null) {
                        host.purchaseManager = new PurchaseHandler(host,
                                new ActionDispatcher(host, 1),
                                new PurchaseCallback(host, 1));
                    }
                    PurchaseHandler purchaseManager = host.purchaseManager;
                    if (purchaseManager != null) {
                        PurchaseListener listener = purchaseManager.billingClient;
                        // A null client counts as not connected, so it takes the connect branch
                        // below.
                        boolean connected = listener != null && listener.isConnected();
                        if (connected) {
                            // Only a client that is already connected goes straight to the
                            // subscription-support check.
                            purchaseManager.checkSubscriptionSupport();
                        } else {
                            // not connected yet: create a new client and connect it
                            Activity activity = purchaseManager.activity;
                            VideoCallHelper videoCallHelper = new VideoCallHelper();
                            BillingPurchaseLauncher billingPurchaseLauncher = purchaseManager.billingListener;
                            // The new client replaces any earlier one stored on the handler and is
                            // built from the handler's activity and billing listener.
                            purchaseManager.billingClient = new PurchaseListener(videoCallHelper, activity, billingPurchaseLauncher);
                            // connect is handed a MultiTaskHandler bound to this handler with code
                            // 18.
                            purchaseManager.billingClient.connect(
                                new MultiTaskHandler(purchaseManager, 18));
                        }
                    }
                }
                return;
            }
            default: {
                OneTimePurchaseActivity host = this.activity;
                int i = OneTimePurchaseActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A missing viewer app and a refused launch are both caught and only printed, so
                // in those cases the tap has no visible effect.
                try {
                    host.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(host.getString(R.string.terms_of_service_url))));
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                } catch (SecurityException e2) {
                    e2.printStackTrace();
                }
                return;
            }
        }
    }
}
