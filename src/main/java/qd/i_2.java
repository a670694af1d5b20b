package qd;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientKotlinKt;
import com.android.billingclient.api.PurchasesResult;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Thin adapter over the Kotlin runtime's Result helpers and Play Billing's suspending queries, under
 * the names SyncSuspendLambda calls: z = throwOnFailure, w = the owned one-time purchases.
 */
public final class i_2 {
    private i_2() {
    }

    public static void z(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Queries the one-time ("inapp") purchases the user owns; suspends until Play Billing answers. */
    public static Object w(BillingClient client, Continuation<? super PurchasesResult> continuation) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        return BillingClientKotlinKt.queryPurchasesAsync(client, params, continuation);
    }

    /** The same query through the app's billing-client wrapper. */
    public static Object w(app.billing.PurchaseListener provider, Continuation<? super PurchasesResult> continuation) {
        return w(provider.client, continuation);
    }
}
