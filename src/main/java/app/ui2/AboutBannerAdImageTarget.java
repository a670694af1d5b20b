/*
 * Glide target that, once the banner bitmap is decoded, marks the about-screen banner view as a
 * custom ad, may report a pixel hit, and replaces the view's children with one ImageView showing
 * the bitmap. The ad id and response given to the constructor are kept so the new image's click
 * listener receives them. Nothing happens when the view has no context. Clearing the load does
 * nothing, so the last image stays on screen.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AboutBannerAdView;

import adapters.FunctionConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.prefs.PreferenceStore;
import app.ui.ClickDispatcher;

public final class AboutBannerAdImageTarget extends CustomTarget<Object> {
    public final AboutBannerAdView adView;
    public final String adId;
    public final PerformanceAdsModel.mRESPONSE response;

    public AboutBannerAdImageTarget(AboutBannerAdView adView, String adId, PerformanceAdsModel.mRESPONSE response) {
        this.adView = adView;
        this.adId = adId;
        this.response = response;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        // The cast assumes the request was built to decode a Bitmap; any other resource type
        // throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        if (adView.getContext() != null) {
            adView.pixelId = "320x50";
            adView.adSource = AdSourceType.CUSTOMAD;
            // All three conditions must hold for the hit to be reported; if any fails, only the
            // report is skipped and the image below is still shown.
            if (adView.WindowVisible && adView.autoLoad && !adView.loading) {
                // Report the pixel hit; the view is flagged on subscribe and the observer clears it
                ApiUtils.getSolsaVelApiService().onPixelURLhit(new PreferenceStore(adView.getContext()).getDeviceId(), adView.adId, adView.bannerTag, adView.pixelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new FunctionConsumer(new AboutBannerAdCallback(adView, 2), 4))
                        .subscribe(new AboutBannerAdObserver(adView));
            }
            // Width fills the parent and height comes from the _50sdp dimension resource, resolved
            // from the view's current resources on each call.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adView.getContext().getResources().getDimensionPixelSize(R.dimen._50sdp));
            ImageView imageView = new ImageView(adView.getContext());
            imageView.setLayoutParams(imageParams);
            imageView.setImageBitmap(bitmap);
            // Removing the old children first keeps the banner to a single image, so a repeated
            // ready callback replaces the picture instead of stacking a second one.
            adView.removeAllViews();
            adView.addView(imageView);
            // The listener carries the ad id and response captured at construction, with kind 1.
            imageView.setOnClickListener(new ClickDispatcher(this.adId, adView, this.response, 1));
        }
    }
}
