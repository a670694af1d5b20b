/*
 * Coroutine body that reads the ad_request value from the RESPONSE section of a Retrofit response
 * holding a PerformanceAdsModel and decides how the about-screen banner fills itself. A value of
 * -1 or 1 switches the view's ad source to SDKXAD, 0 hands the data to
 * AboutBannerAdView.onAdResponse, and any other value or a missing body leaves the view unchanged.
 * create builds a fresh instance for each launch, and invoke runs invokeSuspend directly with
 * Unit, which returns without suspending.
 */
package app.ui2;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.AboutBannerAdView;

import retrofit2.Response;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AboutBannerAdResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Response result;
    public final AboutBannerAdView adView;

    public AboutBannerAdResponseHandler(Response result, AboutBannerAdView adView, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.adView = adView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AboutBannerAdResponseHandler(this.result, this.adView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AboutBannerAdResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure result; invoke always passes Unit,
        // so this passes.
        ResultKt.throwOnFailure(obj);
        // Retrofit returns a null body for non-2xx responses, which leaves responseData null and
        // skips every branch below.
        Object obj2 = this.result.body();

        PerformanceAdsModel.mRESPONSE responseData = null;
        if (obj2 != null) {
            responseData = ((PerformanceAdsModel) obj2).getRESPONSE();
        }

        // Example: ad_request -1 sets SDKXAD here; the checks for 1 and 0 then fail, so
        // onAdResponse is not called.
        if (responseData != null) {
            Integer adRequest = responseData.getAd_request();
            if (adRequest != null) {
                if (adRequest.intValue() == -1) {
                    this.adView.adSource = AdSourceType.SDKXAD;
                }
            }
        }
        if (responseData != null) {
            Integer adRequest2 = responseData.getAd_request();
            if (adRequest2 != null) {
                if (adRequest2.intValue() == 1) {
                    this.adView.adSource = AdSourceType.SDKXAD;
                }
            }
        }
        // The body and its RESPONSE are read a second time for the 0 check, but the value passed
        // on is still responseData from the first read.
        Object data = this.result.body();
        if (data != null) {
            PerformanceAdsModel.mRESPONSE response = ((PerformanceAdsModel) data).getRESPONSE();
            if (response != null) {
                Integer adRequest3 = response.getAd_request();
                if (adRequest3 != null && adRequest3.intValue() == 0) {
                    AboutBannerAdView aboutBannerAdView = this.adView;
                    AboutBannerAdView.onAdResponse(aboutBannerAdView, responseData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
