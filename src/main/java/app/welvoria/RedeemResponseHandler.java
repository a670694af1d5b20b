/*
 * Handles the Retrofit response of a redeem request for ShareEarningDashboard. On a 200 that
 * passes the RESULT check against "SUCCESS", it opens a dialog from template_redeem_dialog with
 * RedeemDialogInitializer as its view callback. It then passes the same redeem type, coins and
 * coupon to ShareEarningDashboard.trackEvent as "EventRedeemResponse". Otherwise, a "not valid
 * session" message clears the "PlusYouPreferences" store and closes the dashboard, and any other
 * failure shows the HTTP status message.
 */
package app.welvoria;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import app.holder.BundleFactory;
import kotlin.jvm.internal.Ref;
import retrofit2.Response;
import app.sheet.ViewFinder;
import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.model.ShareEarnRedeemModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

public final class RedeemResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final ShareEarningDashboard dashboard;

    public RedeemResponseHandler(ShareEarningDashboard dashboard)
    {
        super(1);
        this.dashboard = dashboard;
    }
    @Override
    public final Object invoke(Object o1)
    {
        Response apiResponse = (Response) o1;
        yo.k.f(apiResponse, "it");
        Object body = apiResponse.body();
        int code = apiResponse.code();
        ShareEarningDashboard dashboard = this.dashboard;
        // A 200 that fails the RESULT check falls through to the error handling below, exactly
        // like a non-200 code.
        if (code == 200)
        {
            ShareEarnRedeemModel model = (ShareEarnRedeemModel) body;
            String couponCode2 = null;
            if (yo.k.a(model != null ? model.getRESULT() : null, "SUCCESS"))
            {
                ShareEarnRedeemModel.RESPONSE typeResponse;
                String redeemType;
                // Each value is read from RESPONSE separately and becomes null when the body or
                // RESPONSE is missing. The dialog still opens with those nulls.
                if (model != null && (typeResponse = model.getRESPONSE()) != null)
                {
                    redeemType = typeResponse.getRedeemType();
                }
                else
                {
                    redeemType = null;
                }
                ShareEarnRedeemModel.RESPONSE coinsResponse;
                Integer coins;
                if (model != null && (coinsResponse = model.getRESPONSE()) != null)
                {
                    coins = coinsResponse.getCoins();
                }
                else
                {
                    coins = null;
                }
                ShareEarnRedeemModel.RESPONSE couponResponse;
                String couponCode;
                if (model != null && (couponResponse = model.getRESPONSE()) != null)
                {
                    couponCode = couponResponse.getCoupon_code();
                }
                else
                {
                    couponCode = null;
                }
                int requestCode = ShareEarningDashboard.REQUEST_CODE;
                InfoDialogFragment dialog = new InfoDialogFragment();
                Bundle bundle = BundleFactory.createBundle(R.layout.template_redeem_dialog, "ARG_RES_VIEW", "ARG_NEGATIVE", null);
                // On top of what createBundle puts in, ARG_POSITIVE, ARG_SKIP_NOW, ARG_DESCRIPTION
                // and ARG_TITLE are stored as null and ARG_SHOWCANCEL as true.
                bundle.putString("ARG_POSITIVE", null);
                bundle.putString("ARG_SKIP_NOW", null);
                bundle.putString("ARG_DESCRIPTION", null);
                bundle.putString("ARG_TITLE", null);
                bundle.putBoolean("ARG_SHOWCANCEL", true);
                dialog.setArguments(bundle);
                // Starts empty. RedeemDialogInitializer puts the dialog's etUrl field into it once
                // the view exists, and the copy listener reads it from there.
                Ref.ObjectRef holder = new Ref.ObjectRef();
                dialog.setCallback(new RedeemDialogInitializer(holder, redeemType, dashboard, coins, couponCode, dialog));
                dialog.show(dashboard.getSupportFragmentManager(), "redeem_dialog");
                ShareEarnRedeemModel.RESPONSE typeResponse2;
                String redeemType2;
                // The three values are fetched a second time for the tracking call, with the same
                // null fallbacks as above.
                if (model != null && (typeResponse2 = model.getRESPONSE()) != null)
                {
                    redeemType2 = typeResponse2.getRedeemType();
                }
                else
                {
                    redeemType2 = null;
                }
                ShareEarnRedeemModel.RESPONSE coinsResponse2;
                Integer coins2;
                if (model != null && (coinsResponse2 = model.getRESPONSE()) != null)
                {
                    coins2 = coinsResponse2.getCoins();
                }
                else
                {
                    coins2 = null;
                }
                if (model != null)
                {
                    ShareEarnRedeemModel.RESPONSE couponResponse2 = model.getRESPONSE();
                    if (couponResponse2 != null)
                    {
                        couponCode2 = couponResponse2.getCoupon_code();
                    }
                }
                ShareEarningDashboard.trackEvent(dashboard, null, "EventRedeemResponse", redeemType2, coins2, couponCode2);
                return kotlin.Unit.INSTANCE;
            }
        }
        ShareEarnRedeemModel model = (ShareEarnRedeemModel) body;
        ShareEarnRedeemModel.RESPONSE response;
        String msg;
        // Only an exact "not valid session" message in RESPONSE takes the logout path. A missing
        // body, RESPONSE or message goes to the generic error branch.
        if (model != null && (response = model.getRESPONSE()) != null && (msg = response.getMsg()) != null && msg.equals("not valid session"))
        {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(dashboard, "session expired, logging out", 0).show();
            // 0 is Context.MODE_PRIVATE. clear then apply empties the store in memory at once and
            // writes it to disk in the background before the dashboard finishes.
            SharedPreferences.Editor editor = dashboard.getSharedPreferences("PlusYouPreferences", 0).edit();
            editor.clear();
            editor.apply();
            dashboard.finish();
        }
        else
        {
            // Shows the response's HTTP status message, not the message inside the body.
            String errorMessage = apiResponse.message();
            yo.k.e(errorMessage, "errMsg");
            ViewFinder.showMessage(dashboard, errorMessage, 24, app.ui.callbacks.UnitLambda.ZERO, 8);
        }
        return kotlin.Unit.INSTANCE;
    }
}
