/*
 * Coroutine body that reads the ad_request value from the RESPONSE section of a Retrofit response
 * holding a PerformanceAdsModel and applies it to the medium banner list. A value of -1 or 1 sets
 * the list's adType to SDKXAD, 0 passes the data to BannerMediumAdListView.onAdResponse, and any
 * other value or a missing body changes nothing. It is launched on the main dispatcher by
 * BannerMediumAdListHandler, and invokeSuspend returns without suspending.
 */
package app.ui2;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.BannerMediumAdListView;

import retrofit2.Response;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BannerMediumAdResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BannerMediumAdListView listView;
    public final Response result;

    public BannerMediumAdResponseHandler(Response result, BannerMediumAdListView bannerMediumAdListView, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.listView = bannerMediumAdListView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BannerMediumAdResponseHandler(this.result, this.listView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerMediumAdResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; invoke always passes Unit, so execution continues.
        ResultKt.throwOnFailure(obj);
        // Retrofit gives a null body for non-2xx responses, which leaves responseData null and
        // skips every branch below.
        Object obj2 = this.result.body();
        PerformanceAdsModel.mRESPONSE responseData = null;
        if (obj2 != null) {
            responseData = ((PerformanceAdsModel) obj2).getRESPONSE();
        }
        // Example: ad_request 1 skips this branch, sets SDKXAD in the next one, and does not reach
        // onAdResponse.
        if (responseData != null) {
            Integer adRequest = responseData.getAd_request();
            if (adRequest != null && adRequest.intValue() == -1) {
                this.listView.adType = AdSourceType.SDKXAD;
            }
        }
        if (responseData != null) {
            Integer adRequest2 = responseData.getAd_request();
            if (adRequest2 != null && adRequest2.intValue() == 1) {
                this.listView.adType = AdSourceType.SDKXAD;
            }
        }
        // The body and its RESPONSE are read a second time for the 0 check, yet the value handed
        // on is responseData from the first read.
        Object data = this.result.body();
        if (data != null) {
            PerformanceAdsModel.mRESPONSE response = ((PerformanceAdsModel) data).getRESPONSE();
            if (response != null) {
                Integer adRequest3 = response.getAd_request();
                if (adRequest3 != null && adRequest3.intValue() == 0) {
                    BannerMediumAdListView bannerMediumAdListView = this.listView;
                    BannerMediumAdListView.onAdResponse(bannerMediumAdListView, responseData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
