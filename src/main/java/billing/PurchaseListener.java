/*
 * Receives four kinds of Play Billing callbacks for a SaveTask and turns each result into a call
 * on that task. Purchase updates and purchase queries with response code 0 hand their lists to the
 * task. Product-details responses may store a currency code from the first product.
 * Acknowledgements either mark the task purchased or end it, and mode, fixed when the listener is
 * built, chooses the handler in the query callback.
 */
package billing;

import android.content.Context;

import java.util.ArrayList;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.CoroutineHelper;

public final class PurchaseListener implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener, PurchasesResponseListener {
    public final SaveTask owner;
    /**
     * Mode 5 sends query results to handleSubscriptions; acknowledgements behave the same under
     * mode 2 and every other value.
     */
    public final int mode;
    public PurchaseListener(SaveTask foo, int bar) {
        mode = bar;
        owner = foo;
    }

    /** A billing event that the billing client's callbacks report (androidx.work.g0_2 kinds 8 to 12): logged. */
    public void log(BillingEvents event) {
        android.util.Log.d("BillingClient", "billing event " + event.reason + "/" + event.call + ": " + event.result);
    }

    /** Where g0_2 kind 11 hands a purchases update: the listener of this billing connection, this one. */
    public final Broadcast broadcast = new Broadcast(this);

    public static final class Broadcast {
        public final Object listener;

        Broadcast(Object listener) {
            this.listener = listener;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult p0, List list) {

        Intrinsics.checkNotNullParameter(p0, "billingResult");
        int billingResult = p0.getResponseCode();

        SaveTask model = owner;
        // Code 7 (ITEM_ALREADY_OWNED) starts SyncSuspendLambda with kind 7 on GlobalScope. Other
        // failure codes, and 0 with a null list, are dropped without ending the task.
        if (billingResult == 0 && list != null) {
            model.handlePurchases(list);
        } else {
            if (billingResult == 7) {
                GlobalScope scope = GlobalScope.INSTANCE;
                androidx.work.SyncSuspendLambda lambda = new androidx.work.SyncSuspendLambda(model, null, 7);
                CoroutineHelper.launch(scope, null, lambda, 3);
            }
        }


    }
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult p0) {
        switch (mode) {
            case 2: {
                SaveTask acknowledgePurchaseModel = owner;
                Intrinsics.checkNotNullParameter(p0, "billingResult");

                // Only code 0 sets the purchased flag; any other acknowledgement code ends the
                // task instead.
                if (p0.getResponseCode() == 0)
                    acknowledgePurchaseModel.setPurchased(true);
                else
                    acknowledgePurchaseModel.finish();
                break;
            }
            default: {
                SaveTask acknowledgePurchaseModel = owner;
                // Same outcome as mode 2; only the label passed to the null check differs.
                Intrinsics.checkNotNullParameter(p0, "acknbillingResult");

                if (p0.getResponseCode() == 0)
                    acknowledgePurchaseModel.setPurchased(true);
                else
                    acknowledgePurchaseModel.finish();
                break;
            }
        }
    }
    @Override
    public void onProductDetailsResponse(BillingResult p0, List skuDetailsList) {

        SaveTask skuDetModel = owner;
        Context context = (Context) skuDetModel.context;
        Intrinsics.checkNotNullParameter(p0, "billingResult");

        if (p0.getResponseCode() == 0) {
            if (skuDetailsList.size() > 0) {
                // The code is the currency of the first pricing phase of the first offer of the product
                // picked by CollectionsKt.first. It stays null when that product has no offers.
                ProductDetails productDetails = (ProductDetails) CollectionsKt.first(skuDetailsList);
                List tiers = productDetails.getSubscriptionOfferDetails();
                String countryCode = null;
                ProductDetails.SubscriptionOfferDetails tier = null;
                if (tiers != null && !tiers.isEmpty()) {
                    tier = (ProductDetails.SubscriptionOfferDetails) tiers.get(0);
                }
                if (tier != null) {
                    countryCode = tier.getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                }
                // The currency code is written through saveCountryCode only while the stored value
                // is empty, so the first response fills it and later ones leave it alone. A
                // product with no offers stores null.
                if (new SubscriptionPrefs(context).getCountryCode().length() == 0) {
                    new SubscriptionPrefs(context).saveCountryCode(countryCode);
                }
                skuDetModel.finish();
            } else
                skuDetModel.finish();
        }

        // Reached for every response code, so a failed query also ends the task.
        skuDetModel.finish();
    }
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List mutableList) {

        SaveTask model = owner;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");

        // Code 0 hands the queried purchases on; any other code ends the task.
        // Kind 5 answers the subscriptions query (SaveTask.querySubscriptions).
        if (billingResult.getResponseCode() == 0 && mode == 5)
            model.handleSubscriptions(mutableList);
        else if (billingResult.getResponseCode() == 0)
            model.handlePurchases(mutableList);
        else
            model.finish();
    }

}
