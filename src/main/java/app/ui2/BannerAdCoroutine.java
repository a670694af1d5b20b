/*
 * Coroutine body that reads the ad settings from a performance-ads API response and decides what
 * the banner view does. An ad_request of -1 or 1 sets the view's adType to SDKXAD, and 0 calls
 * showPerformanceAd with the response. Any other value, a null body, a null RESPONSE or a null
 * ad_request leaves the view untouched. Nothing in it suspends, so invokeSuspend runs in one pass
 * on whatever dispatcher launched it.
 */
package app.ui2;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.BannerAdListView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

public final class BannerAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Response response;
    public final BannerAdListView adView;

    public BannerAdCoroutine(Response response, BannerAdListView adView, Continuation completion) {
        super(2, completion);
        this.response = response;
        this.adView = adView;
    }

    /**
     * Copies the captured response and view into a fresh instance bound to the given continuation.
     */
    public final Continuation create(Object obj, Continuation completion) {
        return new BannerAdCoroutine(this.response, this.adView, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs it at once, returning Unit whatever the outcome.
        BannerAdCoroutine coroutine = (BannerAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Response apiResponse = this.response;
        PerformanceAdsModel.mRESPONSE mresponse = null;
        PerformanceAdsModel performanceAdsModel = (PerformanceAdsModel) apiResponse.body();
        if (performanceAdsModel != null) {
            mresponse = performanceAdsModel.getRESPONSE();
        }
        Integer valueOf = null;
        BannerAdListView bannerAdListView = this.adView;
        Integer adRequest;
        // Example: -1 fails the first test and goes to the else branch, setting SDKXAD. 1 enters
        // this branch, where valueOf is 1, and also sets SDKXAD. 0 reaches the inner check and
        // shows the performance ad, while 5 does nothing.
        if (mresponse == null || (adRequest = mresponse.getAd_request()) == null || adRequest.intValue() != -1) {
            if (mresponse != null) {
                valueOf = mresponse.getAd_request();
            }
            if (valueOf != null && valueOf.intValue() == 1) {
                bannerAdListView.adType = AdSourceType.SDKXAD;
            } else {
                // The body is read again and yields the same model, so this repeats the ad_request
                // == 0 test on the same data.
                PerformanceAdsModel latestModel = (PerformanceAdsModel) apiResponse.body();
                if (latestModel != null) {
                    PerformanceAdsModel.mRESPONSE latestResponse = latestModel.getRESPONSE();
                    if (latestResponse != null) {
                        Integer latestRequest = latestResponse.getAd_request();
                        if (latestRequest != null && latestRequest.intValue() == 0) {
                            BannerAdListView.showPerformanceAd(bannerAdListView, mresponse);
                        }
                    }
                }
            }
        } else {
            bannerAdListView.adType = AdSourceType.SDKXAD;
        }
        return Unit.INSTANCE;
    }
}
