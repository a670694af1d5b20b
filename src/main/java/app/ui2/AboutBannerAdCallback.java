/*
 * Acts as a one-argument Kotlin function whose behaviour is chosen by mode at construction. Mode 1
 * takes a Retrofit response and, for HTTP 200, launches AboutBannerAdResponseHandler on the main
 * dispatcher with that response and the view. Every other mode takes a Disposable and only marks
 * the AboutBannerAdView as having received its ad callback.
 */
package app.ui2;

import retrofit2.Response;
import com.aldevan.solsavel.view.AboutBannerAdView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutBannerAdCallback extends Lambda implements Function1 {
    public final int mode;
    public final AboutBannerAdView view;

    public AboutBannerAdCallback(AboutBannerAdView view, int mode) {
        super(1);
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AboutBannerAdView view = this.view;
        switch (mode) {
            case 0:
                io.reactivex.disposables.Disposable event = (io.reactivex.disposables.Disposable) obj;
                view.adCallbackReceived = true;
                return unit;
            case 1:
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                // Any status other than 200, even another 2xx code such as 204, is ignored and the
                // view is left unchanged.
                if (response.code() == 200) {
                    app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), new AboutBannerAdResponseHandler(response, view, null), 2);
                }
                return unit;
            default:
                io.reactivex.disposables.Disposable event2 = (io.reactivex.disposables.Disposable) obj;
                view.adCallbackReceived = true;
                return unit;
        }
    }
}
