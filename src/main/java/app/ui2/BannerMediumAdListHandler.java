/*
 * Function1 whose behaviour is chosen by kind and which serves as the Rx callbacks of the medium
 * banner list. Kind 0 and any kind other than 0, 1 and 2 mark the view as loading when a
 * subscription starts. Kind 1 launches BannerMediumAdResponseHandler on the main dispatcher for an
 * HTTP 200 response. Kind 2 resets pixelSent after an error.
 */
package app.ui2;

import com.aldevan.solsavel.view.BannerMediumAdListView;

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

public final class BannerMediumAdListHandler extends Lambda implements Function1 {
    // Selects which callback this instance stands for
    public final int kind;
    public final BannerMediumAdListView listView;

    public BannerMediumAdListHandler(BannerMediumAdListView listView, int kind) {
        super(1);
        this.kind = kind;
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The Disposable is not kept; only the moment of subscription matters.
                Disposable disposable = (Disposable) obj;
                this.listView.loading = true;
                return Unit.INSTANCE;
            }
            case 1: {
                Response apiResponse = (Response) obj;
                Intrinsics.checkNotNullParameter(apiResponse, "it");
                // Only code 200 is acted on; any other code, including other 2xx values such as
                // 201, returns with no update to the view.
                if (apiResponse.code() == 200) {
                    // The coroutine runs on the main dispatcher, so the handler's view changes
                    // happen on the UI thread.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerMediumAdResponseHandler(apiResponse, this.listView, null));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The error consumer of the pixel hit (BannerAdLoader): the impression may be
                // reported again, as the success consumer allows.
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "e");
                this.listView.pixelSent = false;
                return Unit.INSTANCE;
            }
            default: {
                Disposable disposable = (Disposable) obj;
                this.listView.loading = true;
                return Unit.INSTANCE;
            }
        }
    }
}
