package app.ui2;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.MoPubBannerAdView;

import retrofit2.Response;

/**
 * Coroutine step that sets the banner's ad state from ad_request in the performance-ads response.
 */
public final class BannerAdStateUpdater extends qo.i_2 implements xo.c_2 {

    public final Response apiResponse;

    public final MoPubBannerAdView bannerAdView;

    public BannerAdStateUpdater(Response apiResponse, MoPubBannerAdView moPubBannerAdView, oo.f_2 continuation) {
        super(2, continuation);
        this.apiResponse = apiResponse;
        this.bannerAdView = moPubBannerAdView;
    }

    @Override
    public final oo.f_2 create(Object obj, oo.f_2 continuation) {
        return new BannerAdStateUpdater(this.apiResponse, this.bannerAdView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerAdStateUpdater updater = (BannerAdStateUpdater) create((rr.u_2) obj, (oo.f_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        po.a_2 suspended = po.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PerformanceAdsModel.mRESPONSE perRes = null;
        PerformanceAdsModel model = (PerformanceAdsModel) this.apiResponse.data;
        if (model != null) {
            perRes = model.getRESPONSE();
        }
        MoPubBannerAdView bannerAdView = this.bannerAdView;
        Integer mAdType;
        // ad_request values -1 and 1 both select SDKXAD, and 0 hands the response to
        // updateAdPlaceholder. A missing response, a missing value or any other number changes
        // nothing.
        if (perRes != null && (mAdType = perRes.getAd_request()) != null && mAdType.intValue() == -1) {
            bannerAdView.adState = AdSourceType.SDKXAD;
        } else if (perRes != null && (mAdType = perRes.getAd_request()) != null && mAdType.intValue() == 1) {
            bannerAdView.adState = AdSourceType.SDKXAD;
        } else {
            PerformanceAdsModel model2 = (PerformanceAdsModel) this.apiResponse.data;
            PerformanceAdsModel.mRESPONSE latestRes;
            if (model2 != null && (latestRes = model2.getRESPONSE()) != null && (mAdType = latestRes.getAd_request()) != null && mAdType.intValue() == 0) {
                MoPubBannerAdView.updateAdPlaceholder(bannerAdView, perRes);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
