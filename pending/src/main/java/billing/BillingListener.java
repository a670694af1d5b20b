package billing;

import android.app.Activity;

import androidx.lifecycle.t_2;
import androidx.work.e_2;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceStore;

import ui.purchase.PurchaseCallback;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.CoroutineHelper;

public final class BillingListener implements g4.j_2, g4.m_2, g4.b_2 {

    public BillingListener(PurchaseHandler handler) {
        this.handler = handler;
    }

    public final PurchaseHandler handler;

    // On a successful result the flag is stored and the activity is restarted
    @Override
    public void a(g4.f_2 result) {
        Activity activity = handler.activity;
        if (result.a == 0) {
            PreferenceStore preferences = new PreferenceStore(activity);
            preferences.setPurchased(true);
            activity.runOnUiThread(new RestartActivityRunnable(handler, 0));
        }
    }

    // Response code 0 with purchases hands them to the handler; 1 means the purchase was canceled
    @Override
    public void b(g4.f_2 billingResult, List list) {
        int responseCode = billingResult.a;
        PurchaseHandler purchaseHandler = handler;
        GlobalScope scope = GlobalScope.INSTANCE;
        if (responseCode == 0 && list != null) {
            CoroutineHelper.launch(scope, null, new t_2(purchaseHandler, list, null, 14), 3);
            return;
        }
        if (responseCode == 7) {
            CoroutineHelper.launch(scope, null, new e_2(purchaseHandler, null, 8), 3);
            return;
        }
        if (responseCode == 1) {
            purchaseHandler.showMessage("Purchase Canceled");
            return;
        }
        purchaseHandler.showMessage("Error " + billingResult.b);
    }

    @Override
    public void c(g4.f_2 billingResult, ArrayList arrayList) {

        PurchaseHandler purchaseHandler = handler;
        PurchaseCallback purchaseViewModel = purchaseHandler.viewModel;
        if (billingResult.a == 0) {
            if (arrayList.size() > 0) purchaseViewModel.invoke(arrayList);
            else {
                purchaseHandler.showMessage("Product not found");
                purchaseViewModel.invoke(null);
            }
        } else {
            purchaseHandler.showMessage(" Error " + billingResult.b);
            purchaseViewModel.invoke(null);
        }
        g4.c_2 purchaseListener = purchaseHandler.listener;
        if (purchaseListener != null) purchaseListener.b();
    }
}
