/*
 * Glide target that, once the banner bitmap is decoded, marks the banner view's ad type as a
 * custom ad, may report a pixel hit, and replaces the view's children with one ImageView showing
 * the bitmap. The pixel-hit result goes to a SwitchableCallback with kind 9. The new image's click
 * listener receives the ad id and response captured at construction. Nothing happens when the view
 * has no context, and clearing the load leaves the last image on screen.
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
import com.aldevan.solsavel.view.BannerAdView;

import adapters.FunctionConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.dispatch.SwitchableCallback;
import app.prefs.PreferenceStore;
import app.ui.ClickDispatcher;

public final class BannerAdImageTarget extends CustomTarget<Object> {

    public final BannerAdView adView;
    public final String adId;
    public final PerformanceAdsModel.mRESPONSE response;

    public BannerAdImageTarget(BannerAdView adView, String adId, PerformanceAdsModel.mRESPONSE response) {
        this.adView = adView;
        this.adId = adId;
        this.response = response;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        // The cast assumes the request was built to decode a Bitmap; any other resource type
        // throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;

        if (adView.getContext() != null) {
            adView.pixelId = "320x50";
            adView.adType = AdSourceType.CUSTOMAD;
            // The report needs a visible window, auto-load on and no load in flight; if any check
            // fails, only the report is skipped and the image is still shown.
            if (adView.windowVisible && adView.autoLoad && !adView.loading) {
                // Report the pixel hit; the view is flagged on subscribe and the observer handles the result
                ApiUtils.getSolsaVelApiService().onPixelURLhit(new PreferenceStore(adView.getContext()).getDeviceId(), adView.adId, adView.getBannerTag(), adView.pixelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new FunctionConsumer(new BannerAdCallback(adView, 2), 10))
                        .subscribe((io.reactivex.SingleObserver) new SwitchableCallback(adView, 9));
            }
            // Width fills the parent and height comes from the _50sdp dimension resource of the
            // view's current resources.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adView.getContext().getResources().getDimensionPixelSize(R.dimen._50sdp));

            ImageView imageView = new ImageView(adView.getContext());
            imageView.setLayoutParams(imageParams);
            imageView.setImageBitmap(bitmap);
            // Removing the old children first keeps one image in the banner, so a repeated ready
            // callback replaces the picture rather than adding another.
            adView.removeAllViews();
            adView.addView(imageView);
            // Kind 3 selects this view's click handling inside ClickDispatcher, together with the
            // captured id and response.
            imageView.setOnClickListener(new ClickDispatcher(adId, adView, response, 3));
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
