package billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.CoroutineHelper;

/**
 * One object serves purchase, acknowledge, query and details callbacks for a SaveTask. Both values
 * of mode handle acknowledge results alike: code 0 marks purchased, anything else finishes.
 */
public final class PurchaseListener implements g4.m_2, g4.j_2, g4.b_2, g4.k {
    public final SaveTask owner;
    public final int mode;
    public PurchaseListener(SaveTask foo, int bar) {
        mode = bar;
        owner = foo;
    }

    @Override
    public void b(g4.f_2 p0, List list) {

        Intrinsics.checkNotNullParameter(p0, "billingResult");
        int billingResult = p0.a;

        SaveTask model = owner;
        // Any other code, or code 0 with a null list, is ignored here and the task is not
        // finished.
        if (billingResult == 0 && list != null) {
            model.handlePurchases(list);
        } else {
            if (billingResult == 7) {
                GlobalScope scope = GlobalScope.INSTANCE;
                androidx.work.e_2 lambda = new androidx.work.e_2(model, null, 7);
                CoroutineHelper.launch(scope, null, lambda, 3);
            }
        }


    }
    @Override
    public void a(g4.f_2 p0) {
        switch (mode) {
            case 2: {
                SaveTask acknowledgePurchaseModel = owner;
                Intrinsics.checkNotNullParameter(p0, "billingResult");

                if (p0.a == 0)
                    acknowledgePurchaseModel.setPurchased(true);
                else
                    acknowledgePurchaseModel.finish();
                break;
            }
            default: {
                SaveTask acknowledgePurchaseModel = owner;
                Intrinsics.checkNotNullParameter(p0, "acknbillingResult");

                if (p0.a == 0)
                    acknowledgePurchaseModel.setPurchased(true);
                else
                    acknowledgePurchaseModel.finish();
                break;
            }
        }
    }
    @Override
    public void c(g4.f_2 p0, ArrayList skuDetailsList) {

        SaveTask skuDetModel = owner;
        Context context = (Context) skuDetModel.context;
        Intrinsics.checkNotNullParameter(p0, "billingResult");

        if (p0.a == 0) {
            if (skuDetailsList.size() > 0) {
                // The country is taken from the first tier of the product picked by CollectionsKt.first. It
                // stays null when that product has no tiers.
                g4.i_2 productDetails = (g4.i_2) CollectionsKt.first(skuDetailsList);
                ArrayList tiers = productDetails.i;
                String countryCode = null;
                g4.h_2 tier = null;
                if (tiers != null && !tiers.isEmpty()) {
                    tier = (g4.h_2) tiers.get(0);
                }
                if (tier != null) {
                    countryCode = tier.b;
                }
                // A country code is saved only when none is stored yet, so later queries never
                // overwrite it.
                if (new SubscriptionPrefs(context).getCountryCode().length() == 0) {
                    new SubscriptionPrefs(context).saveCountryCode(countryCode);
                }
                skuDetModel.finish();
            } else
                skuDetModel.finish();
        }

        // This finish() runs for every result code, so a failed query also ends the task.
        skuDetModel.finish();
    }
    @Override
    public void d(g4.f_2 billingResult, List mutableList) {

        SaveTask model = owner;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");

        // Code 0 hands the queried purchases on; any other code ends the task.
        if (billingResult.a == 0)
            model.handlePurchases(mutableList);
        else
            model.finish();
    }

}
