/*
 * Receives the three billing client callbacks for one PurchaseHandler and turns each result into
 * actions on that handler, which holds all the shared state. A successful acknowledgement records
 * the purchase in PreferenceStore and calls handler.purchased with handler.acknowledging. Purchase
 * updates are routed by response code either to coroutine launches or to on-screen messages.
 * Product details go first to handler.buySubscription; if that does not claim them, they reach the
 * handler's viewModel, and the handler's billingClient connection is then ended.
 */
package billing;

import android.app.Activity;

import androidx.lifecycle.t_2;
import androidx.work.SyncSuspendLambda;

import java.util.ArrayList;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.List;

import app.prefs.PreferenceStore;

import ui.purchase.PurchaseCallback;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.CoroutineHelper;

public final class BillingListener implements AcknowledgePurchaseResponseListener, PurchasesUpdatedListener, ProductDetailsResponseListener {

    public BillingListener(PurchaseHandler handler) {
        this.handler = handler;
    }

    public final PurchaseHandler handler;

    // On a successful result the flag is stored and the purchase shown (or the activity restarted)
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Activity activity = handler.activity;
        // Code 0 is the library's OK response; any other code is dropped with no message and no
        // preference change.
        if (result.getResponseCode() == 0) {
            PreferenceStore preferences = new PreferenceStore(activity);
            preferences.setPurchased(true);
            handler.purchased(handler.acknowledging, 0);
        }
    }

    // Response code 0 with purchases hands them to the handler; 1 means the purchase was canceled
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        PurchaseHandler purchaseHandler = handler;
        GlobalScope scope = GlobalScope.INSTANCE;
        // A successful update with a null list does not launch anything and falls through to the
        // error message at the end.
        if (responseCode == 0 && list != null) {
            CoroutineHelper.launch(scope, null, new t_2(purchaseHandler, list, null, 14), 3);
            return;
        }
        // Code 7 is the library's item-already-owned response.
        if (responseCode == 7) {
            CoroutineHelper.launch(scope, null, new SyncSuspendLambda(purchaseHandler, null, 8), 3);
            return;
        }
        // Code 1 is the library's user-canceled response.
        if (responseCode == 1) {
            purchaseHandler.showMessage("Purchase Canceled");
            return;
        }
        purchaseHandler.showMessage("Error " + billingResult.getDebugMessage());
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List arrayList) {

        // A true return means buySubscription handled the response itself, so the view model is
        // not called and the connection is left open.
        if (handler.buySubscription(billingResult, arrayList)) {
            return;
        }
        PurchaseHandler purchaseHandler = handler;
        PurchaseCallback purchaseViewModel = purchaseHandler.viewModel;
        if (billingResult.getResponseCode() == 0) {
            // An empty list counts as a missing product, and the view model receives null on both
            // failure paths instead of a list.
            if (arrayList.size() > 0) purchaseViewModel.invoke(arrayList);
            else {
                purchaseHandler.showMessage("Product not found");
                purchaseViewModel.invoke(null);
            }
        } else {
            purchaseHandler.showMessage(" Error " + billingResult.getDebugMessage());
            purchaseViewModel.invoke(null);
        }
        // Every response that gets past buySubscription ends the connection here, whether it
        // succeeded or failed.
        app.billing.PurchaseListener purchaseListener = purchaseHandler.billingClient;
        if (purchaseListener != null) purchaseListener.endConnection();
    }
}
