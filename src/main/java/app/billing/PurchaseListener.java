package app.billing;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

/**
 * Thin adapter over Play Billing's BillingClient, with the calls the one-time purchase code makes:
 * connect, query the product, acknowledge a purchase, end. Purchases and their updates go to the
 * listener given here. Without Google Play (as in the tests) the connection never completes, so
 * nothing is ever bought.
 */
public final class PurchaseListener {
    public final BillingClient client;

    public PurchaseListener(Object helper, Context context, PurchasesUpdatedListener updates) {
        this.client = BillingClient.newBuilder(context)
                .setListener(updates)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public boolean isConnected() {
        return client.isReady();
    }

    /** Whether this Play Store can show product details (share.content.DelegatingHandler asks once connected). */
    public BillingResult checkStatus() {
        return client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);
    }

    public void connect(BillingClientStateListener listener) {
        client.startConnection(listener);
    }

    public void query(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        client.queryProductDetailsAsync(params, listener);
    }

    public void acknowledge(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        client.acknowledgePurchase(params, listener);
    }

    public void endConnection() {
        client.endConnection();
    }
}
