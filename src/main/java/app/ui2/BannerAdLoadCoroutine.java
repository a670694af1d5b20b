/*
 * Runs as a coroutine body that reads a Retrofit response of PerformanceAdsModel and applies its
 * ad_request value to a BannerAdView. create copies the response and view into a fresh instance
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend at once with
 * Unit. invokeSuspend never suspends: it either switches the view's adType, passes the inner
 * response to BannerAdView.onAdResponse, or does nothing.
 */
package app.ui2;

import retrofit2.Response;
import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.BannerAdView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BannerAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response response;
    public final BannerAdView bannerView;

    public BannerAdLoadCoroutine(Response response, BannerAdView bannerView, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.bannerView = bannerView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BannerAdLoadCoroutine(response, bannerView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerAdLoadCoroutine coroutine = (BannerAdLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped and Unit returned, which matches because
        // invokeSuspend returns Unit on every path.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before the body touches the
        // response.
        ResultKt.throwOnFailure(obj);
        PerformanceAdsModel model = (PerformanceAdsModel) this.response.body();
        PerformanceAdsModel.mRESPONSE response = model != null ? model.getRESPONSE() : null;
        BannerAdView bannerAdView = bannerView;
        Integer num = null;
        // An ad_request of -1 or 1 selects AdSourceType.SDKXAD, and 0 hands the response to
        // onAdResponse. A null model, response or value, or any other number, changes nothing.
        if (response == null || (num = response.getAd_request()) == null || num.intValue() != -1) {
            if (response == null || (num = response.getAd_request()) == null || num.intValue() != 1) {
                // Reads body() a second time instead of reusing response, so a null body gives
                // null on both reads and nothing happens. Example: ad_request 0 fails the -1 and 1
                // checks, reaches this branch and calls onAdResponse.
                PerformanceAdsModel model2 = (PerformanceAdsModel) this.response.body();
                PerformanceAdsModel.mRESPONSE response2 = model2 != null ? model2.getRESPONSE() : null;
                if (response2 != null && (num = response2.getAd_request()) != null && num.intValue() == 0) {
                    BannerAdView.onAdResponse(bannerAdView, response);
                }
            } else {
                bannerAdView.adType = AdSourceType.SDKXAD;
            }
        } else {
            bannerAdView.adType = AdSourceType.SDKXAD;
        }
        return Unit.INSTANCE;
    }
}
