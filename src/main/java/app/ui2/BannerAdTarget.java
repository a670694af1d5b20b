/*
 * Receives an image loaded by Glide for a custom banner ad and shows it inside a BannerAdListView.
 * When the image arrives and the view has a context, the view is tagged as a 320x50 custom ad. A
 * pixel hit is sent to the ad API if the view is visible and has not been counted yet. The view's
 * children are then replaced by one full-width ImageView that opens the ad through a
 * ClickDispatcher holding the placement and ad response. onLoadCleared does nothing, so the image
 * stays on screen when Glide clears the request.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gpu.GpuListenerAdapter;
import app.prefs.PreferenceStore;
import app.ui.ClickDispatcher;

import adapters.FunctionConsumer;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerAdListView;

public final class BannerAdTarget extends CustomTarget<Object> {
    public final BannerAdListView adView;
    public final String placement;
    public final PerformanceAdsModel.mRESPONSE response;

    public BannerAdTarget(BannerAdListView adView, String placement, PerformanceAdsModel.mRESPONSE response) {
        super();
        this.adView = adView;
        this.placement = placement;
        this.response = response;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        // The cast requires the Glide request to decode a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        // Without a context nothing happens at all, including the pixel call and the view swap.
        if (adView.getContext() != null) {
            // pixelId must be set before the pixel call below, which passes it as its last
            // argument.
            adView.pixelId = "320x50";
            adView.adType = AdSourceType.CUSTOMAD;
            // The pixel call is made only while the view is visible and this image has not been
            // counted yet.
            if (adView.windowVisible && !adView.pixelSent) {
                // The request runs on the io scheduler and its result is delivered on the main
                // thread. The BannerAdHandler consumer runs at subscription, and the
                // GpuListenerAdapter receives the result.
                ApiUtils.getSolsaVelApiService()
                        .onPixelURLhit(
                                new PreferenceStore(adView.getContext()).getStoredValue(),
                                adView.adId,
                                adView.bannerTag,
                                adView.pixelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new FunctionConsumer(new BannerAdHandler(adView, 2), 10))
                        .subscribe((io.reactivex.SingleObserver) new GpuListenerAdapter(adView, 8));
            }
            // Built fresh on each delivery, with MATCH_PARENT width and a fixed height taken from
            // the _50sdp dimension.
            ImageView imageView = new ImageView(adView.getContext());
            imageView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            adView
                                    .getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen._50sdp)));
            imageView.setImageBitmap(bitmap);
            // Removing the old children first means a repeated delivery still leaves exactly one
            // image in the view.
            adView.removeAllViews();
            adView.addView(imageView);
            imageView.setOnClickListener(new ClickDispatcher(placement, adView, response, 2));
        }
    }
}
