/*
 * Coroutine body that reads the ad server response and sets how a banner view is filled. An
 * ad_request of -1 or 1 selects the SDK ad source, and 0 hands the response to the banner's
 * placeholder update. A missing body, RESPONSE or ad_request, or any other value, leaves the view
 * as it was. The body never suspends, so invoke runs it straight through and returns Unit.
 */
package app.ui2;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.MoPubBannerAdView;

import retrofit2.Response;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BannerAdStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Response apiResponse;

    public final MoPubBannerAdView bannerAdView;

    public BannerAdStateUpdater(Response apiResponse, MoPubBannerAdView moPubBannerAdView, Continuation continuation) {
        super(2, continuation);
        this.apiResponse = apiResponse;
        this.bannerAdView = moPubBannerAdView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BannerAdStateUpdater(this.apiResponse, this.bannerAdView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy bound to the given continuation and runs it at once, ignoring
        // what invokeSuspend returns.
        BannerAdStateUpdater updater = (BannerAdStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view state changes.
        kotlin.ResultKt.throwOnFailure(obj);
        PerformanceAdsModel.mRESPONSE perRes = null;
        PerformanceAdsModel model = (PerformanceAdsModel) this.apiResponse.body();
        if (model != null) {
            perRes = model.getRESPONSE();
        }
        MoPubBannerAdView bannerAdView = this.bannerAdView;
        Integer mAdType;
        if (perRes != null && (mAdType = perRes.getAd_request()) != null && mAdType.intValue() == -1) {
            bannerAdView.adState = AdSourceType.SDKXAD;
        } else if (perRes != null && (mAdType = perRes.getAd_request()) != null && mAdType.intValue() == 1) {
            bannerAdView.adState = AdSourceType.SDKXAD;
        } else {
            // The body is read again here; in the 0 case the placeholder still receives perRes
            // from the first read.
            PerformanceAdsModel model2 = (PerformanceAdsModel) this.apiResponse.body();
            PerformanceAdsModel.mRESPONSE latestRes;
            if (model2 != null && (latestRes = model2.getRESPONSE()) != null && (mAdType = latestRes.getAd_request()) != null && mAdType.intValue() == 0) {
                MoPubBannerAdView.updateAdPlaceholder(bannerAdView, perRes);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
