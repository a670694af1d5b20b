/*
 * A single Function1 class serves three callbacks of one banner ad request, and the kind chosen at
 * construction decides which one it is. The Disposable callbacks only flag the view as having
 * requested an ad. The Response callback forwards a 200 response to BannerAdCoroutine, which
 * decides on the main dispatcher what the banner shows.
 */
package app.ui2;

import com.aldevan.solsavel.view.BannerAdListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;
import retrofit2.Response;

/**
 * Kinds 0 and 2 receive the nn.b_2 value and only mark the view's ad as requested. Kind 1 handles
 * the Response.
 */
public final class BannerAdHandler extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke; any value other than 0 and 1 behaves exactly like 0.
     */
    public final int kind;
    public final BannerAdListView adView;

    public BannerAdHandler(BannerAdListView adView, int kind) {
        super(1);
        this.kind = kind;
        this.adView = adView;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BannerAdListView adView = this.adView;
        switch (kind) {
            case 0: {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                // The flag is set when the Disposable arrives, before any response, and the
                // Disposable itself is not kept.
                adView.adRequested = true;
                return unit;
            }
            case 1: {
                Response apiResponse = (Response) obj;
                // A null Response throws here before its code is read.
                Intrinsics.checkNotNullParameter(apiResponse, "it");
                // Any code other than 200 is ignored. On 200 the response is passed to
                // BannerAdCoroutine, which goes to CoroutineHelper.launch with GlobalScope and Dispatchers.Main.
                if (apiResponse.code() == 200) {
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                    BannerAdCoroutine coroutine = new BannerAdCoroutine(apiResponse, adView, null);
                    app.coroutines.CoroutineHelper.launch(GlobalScope.INSTANCE, mainDispatcher, coroutine, 2);
                }
                return unit;
            }
            default: {
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                adView.adRequested = true;
                return unit;
            }
        }
    }
}
