package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingEvents;

/**
 * Thin adapter over Play Billing's BillingClient, with the calls the one-time purchase code makes:
 * connect, query the product, acknowledge a purchase, end. Purchases and their updates go to the
 * listener given here. Without Google Play (as in the tests) the connection never completes, so
 * nothing is ever bought.
 */
public final class PurchaseListener {
    public final BillingClient client;

    /**
     * The launch side of the client, as billing.BillingPurchaseLauncher (a copy of the library's
     * own purchase launch) reads it: the link to the Play billing service (d), the context (e),
     * the library version (b), the handler for replies (c), and the features the service reported
     * (i, k, l, n, o, p, q, v). The library keeps its service to itself, so the link stays empty:
     * no feature is reported, no buy intent is asked for, and the launch ends unpaid.
     */
    public ServiceLink d;
    public final Context e;
    public final String b = "7.1.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Object u = new Object();
    public boolean i, k, l, n, o, p, q, v;
    public final List<BillingEvents> events = new ArrayList<>();
    /** The connection state (0 disconnected) and the bound billing service, reset when binding times out (g4.s_2). */
    public int a;
    public Object g;
    private final PurchasesUpdatedListener updates;

    /** The bound Play billing service and its buy-intent request; none without Google Play. */
    public static final class ServiceLink {
        public Object d;

        public Bundle buyIntent(int apiVersion, String productId, String type, Bundle extras) {
            return null;
        }
    }

    public PurchaseListener(Object helper, Context context, PurchasesUpdatedListener updates) {
        this.e = context;
        this.updates = updates;
        this.client = BillingClient.newBuilder(context)
                .setListener(updates)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /** Whether the client is connected. */
    public boolean d() {
        return client.isReady();
    }

    /** Reports a failed launch to the purchases listener. */
    public void h(BillingResult result) {
        if (updates != null) {
            updates.onPurchasesUpdated(result, null);
        }
    }

    /** Runs a request on the billing service; null when there is no service to ask. */
    public Future<?> j(Callable<?> request, long timeoutMs, Runnable onTimeout, Handler replies) {
        if (d == null || d.d == null) {
            return null;
        }
        return Executors.newSingleThreadExecutor().submit(request);
    }

    /** Logs a billing event. */
    public void k(BillingEvents event) {
        events.add(event);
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
