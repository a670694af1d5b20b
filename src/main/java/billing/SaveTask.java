package billing;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import app.coroutines.CoroutineHelper;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.SubscriptionCancelledFeedback;
import app.holder2.TaggedHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import notification.NotificationHelper;

/**
 * The purchase check at start: it connects to Play Billing, asks for the purchases already made
 * and stores whether one is in force (acknowledging a new one first). TaggedHolder is the
 * connection's listener and PurchaseListener the listener of every request. Without Google Play
 * the connection never completes and the stored state stays as it is.
 */
public final class SaveTask {
    /** The paid flag's writes, one at a time in the order they are asked for (a renewing subscription's follows the one-time query's). */
    private static final CoroutineDispatcher FLAG_WRITES = Dispatchers.getIO().limitedParallelism(1);

    public final Object context;
    public BillingClient billingClient;

    public SaveTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        BillingClient client = BillingClient.newBuilder((Context) context)
                .setListener(new PurchaseListener(this, 1))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient = client;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        client.startConnection(new TaggedHolder(0, this, params));
    }

    /** Purchases in force are acknowledged when new; the purchased flag follows them. */
    public void handlePurchases(List purchases) {
        boolean purchased = false;
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (!purchase.isAcknowledged() && billingClient != null) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new PurchaseListener(this, 2));
                return;
            }
            purchased = true;
        }
        setPurchased(purchased);
    }

    /** Stores the flag off the main thread, then looks for the subscription recorded at its purchase. */
    public void setPurchased(boolean purchased) {
        CoroutineHelper.launch(GlobalScope.INSTANCE, FLAG_WRITES, new SaveFlagCoroutine(this, purchased, null), 2);
        querySubscriptions();
    }

    /** With a subscription recorded (SUBSCRIBED_ID), the owned subscriptions go to PurchaseListener kind 5. */
    public void querySubscriptions() {
        SharedPreferences prefs = new SubscriptionPrefs((Context) context).getPreferences();
        if (billingClient == null || prefs == null || prefs.getString("SUBSCRIBED_ID", null) == null) {
            finish();
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(params, new PurchaseListener(this, 5));
    }

    /**
     * The recorded subscription, still renewing, keeps the user paid. One that no longer renews
     * (cancelled in Play) or is gone: the record is cleared, so this happens once, and a
     * notification opens the cancellation feedback screen over the home (as a push does: the splash goes on to its next screen meanwhile).
     */
    public void handleSubscriptions(List purchases) {
        Context app = (Context) context;
        String id = new SubscriptionPrefs(app).getPreferences().getString("SUBSCRIBED_ID", null);
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.getProducts().contains(id) && purchase.isAutoRenewing()) {
                CoroutineHelper.launch(GlobalScope.INSTANCE, FLAG_WRITES, new SaveFlagCoroutine(this, true, null), 2);
                finish();
                return;
            }
        }
        new SubscriptionPrefs(app).getEditor().putString("SUBSCRIBED_ID", null).commit();
        PendingIntent feedback = TaskStackBuilder.create(app)
                .addNextIntent(new Intent(app, DialtactsActivity.class).putExtra("fromNotification", true))
                .addNextIntent(new Intent(app, SubscriptionCancelledFeedback.class).putExtra("cancelled_feedback", true))
                .getPendingIntent(112, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new NotificationHelper(app).show(app.getString(R.string.subscription_cancelled_title),
                app.getString(R.string.subscription_cancelled_text), System.currentTimeMillis(), null, feedback);
        finish();
    }

    public void onSetupFailed() {
        finish();
    }

    public void finish() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
