/*
 * Glide target that, once a banner bitmap has loaded, shows it inside the banner view as a custom
 * ad. It records the bitmap size as the placement id and sends the pixel URL request when the
 * banner is on screen and its pixel has not been sent. It then replaces the banner's children with
 * one ImageView whose clicks go to a ClickDispatcher with the same URL and response. A banner
 * without a context is left unchanged.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.MoPubBannerAdView;

import app.dispatch.SwitchableCallback;
import app.holder.BundleFactory;
import app.ui.ClickDispatcher;

public final class PerformanceAdImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final MoPubBannerAdView bannerView;

    public final String pixelUrl;

    public final PerformanceAdsModel.mRESPONSE response;

    public PerformanceAdImageTarget(MoPubBannerAdView bannerView, String str, PerformanceAdsModel.mRESPONSE mresponse) {
        this.bannerView = bannerView;
        this.pixelUrl = str;
        this.response = mresponse;
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap resource = (Bitmap) obj;
        MoPubBannerAdView bannerAdView = this.bannerView;
        if (bannerAdView.getContext() != null) {
            // The placement id is the bitmap's pixel size, so a 320 by 50 bitmap gives 320x50; the
            // same value is sent with the pixel request.
            bannerAdView.placementId = resource.getWidth() + "x" + resource.getHeight();
            bannerAdView.adState = AdSourceType.CUSTOMAD;
            if (!bannerAdView.pixelSent && bannerAdView.isVisibleOnWindow) {
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread to a SwitchableCallback wrapping the banner; this class only reads
                // pixelSent and never sets it.
                io.reactivex.Single apiCall = ApiUtils.getSolsaVelApiService().onPixelURLhit(this.pixelUrl, bannerAdView.adId, "In-CallDialer", bannerAdView.placementId).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.Scheduler mainThreadScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                SwitchableCallback vCallback = new SwitchableCallback(bannerAdView, 11);
                try {
                    apiCall.observeOn(mainThreadScheduler).subscribe((io.reactivex.SingleObserver) vCallback);
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable failure) {
                    throw BundleFactory.wrapThrowable(failure, "subscribeActual failed", failure);
                }
            }
            ImageView imageView = new ImageView(bannerAdView.getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, bannerAdView.getContext().getResources().getDimensionPixelSize(R.dimen._50sdp)));
            imageView.setImageBitmap(resource);
            bannerAdView.removeAllViews();
            bannerAdView.addView(imageView);
            imageView.setOnClickListener(new ClickDispatcher(this.pixelUrl, bannerAdView, this.response, 6));
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
