/*
 * Single observer for the pixel-hit request that clears the about-banner view's loading flag when
 * the call ends, on success or failure. A later ready image can then pass the !loading check and
 * report again.
 */
package app.ui2;

import com.aldevan.solsavel.view.AboutBannerAdView;

import okhttp3.ResponseBody;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class AboutBannerAdObserver implements SingleObserver {

    public final AboutBannerAdView view;

    public AboutBannerAdObserver(AboutBannerAdView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object t) {
        // The body is only cast and null-checked; its content is never read.
        ResponseBody response = (ResponseBody) t;
        Intrinsics.checkNotNullParameter(response, "t");
        this.view.loading = false;
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        this.view.loading = false;

    }
}
