/*
 * A one-argument callback whose behaviour is chosen by the action number given at construction,
 * always acting on the same BannerAdView. Action 0, and any value other than 1, takes an RxJava
 * Disposable and sets the view's loading flag. Action 1 takes a Retrofit Response and, only on
 * HTTP 200, launches a BannerAdLoadCoroutine on the main dispatcher in GlobalScope. Every path
 * returns Unit.
 */
package app.ui2;

import retrofit2.Response;

import com.aldevan.solsavel.view.BannerAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerAdCallback extends Lambda implements Function1 {
    public final int action;

    public final BannerAdView adView;

    public BannerAdCallback(BannerAdView bannerAdView, int action) {
        super(1);
        this.action = action;
        this.adView = bannerAdView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BannerAdView bannerAdView = adView;
        switch (action) {
            case 0:
                // The argument is cast to a Disposable here, but only the loading flag on the view
                // is touched.
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                bannerAdView.loading = true;
                return unit;
            case 1:
                Response apiResponse = (Response) obj;
                Intrinsics.checkNotNullParameter(apiResponse, "it");
                // Any other status code ends here with no work done, and the loading flag is left
                // as it was.
                if (apiResponse.code() == 200) {
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                    // The coroutine gets the whole response and the view, so it reads the ad data
                    // and draws into the view itself.
                    BannerAdLoadCoroutine loadCoroutine = new BannerAdLoadCoroutine(apiResponse, bannerAdView, null);
                    app.coroutines.CoroutineHelper.launch(
                            kotlinx.coroutines.GlobalScope.INSTANCE,
                            mainDispatcher,
                            loadCoroutine,
                            2);
                }
                return unit;
            default:
                io.reactivex.disposables.Disposable disposable2 = (io.reactivex.disposables.Disposable) obj;
                bannerAdView.loading = true;
                return unit;
        }
    }
}
