/*
 * Function1 used as Rx callbacks for the banner view. Kind 0 sets loading when a subscription
 * starts. Any other kind takes the Retrofit response and, for HTTP 200, launches
 * BannerAdStateUpdater on the main dispatcher to apply it.
 */
package app.ui2;

import com.aldevan.solsavel.view.MoPubBannerAdView;

import retrofit2.Response;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MoPubBannerAdLambda extends Lambda implements Function1 {

    public final int kind;
    public final MoPubBannerAdView adView;

    public MoPubBannerAdLambda(MoPubBannerAdView view, int kind) {
        super(1);
        this.kind = kind;
        this.adView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The Disposable is not kept; only the subscription moment matters.
                Disposable disposable = (Disposable) obj;
                adView.loading = true;
                return Unit.INSTANCE;
            }
            default: {
                Response apiResponse = (Response) obj;
                Intrinsics.checkNotNullParameter(apiResponse, "it");
                // Any code other than 200, including other 2xx codes, ends here with no change;
                // this lambda itself never clears loading.
                if (apiResponse.code() == 200) {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerAdStateUpdater(apiResponse, adView, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
