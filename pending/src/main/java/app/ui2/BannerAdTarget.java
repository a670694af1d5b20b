package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.audio.model.TaggedCallback;
import app.gpu.GpuListenerAdapter;
import app.prefs.PreferenceStore;
import app.ui.ClickDispatcher;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerAdListView;

/**
 * Receives a banner ad image, fires the impression pixel once, and shows the bitmap inside the ad
 * view.
 */
public final class BannerAdTarget extends g5.b_2 {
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
    public void g(Drawable drawable) {
    }

    @Override
    public void h(Object resource, h5.c_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Nothing is shown or tracked when the ad view has no context.
        if (adView.getContext() != null) {
            adView.adSize = "320x50";
            adView.adFormat = TrackFormat.CUSTOMAD;
            // The pixel call is made only when tracking is on and impressionTracked is still
            // false.
            if (adView.trackImpression && !adView.impressionTracked) {
                ln.l_2 pixelRequest = ApiUtils.getSolsaVelApiService()
                        .onPixelURLhit(
                                new PreferenceStore(adView.getContext()).getStoredValue(),
                                adView.adId,
                                adView.adUnitId,
                                adView.adSize)
                        .c(io.reactivex.rxjava3.schedulers.Schedulers.io());
                mn.d_2 mainScheduler = mn.b_2.a();
                BannerAdHandler errorHandler = new BannerAdHandler(adView, 2);
                TaggedCallback errorCallback = new TaggedCallback(errorHandler, 8);
                GpuListenerAdapter successCallback = new GpuListenerAdapter(adView, 8);
                // A NullPointerException passes through unchanged. Any other failure while
                // subscribing goes to Exceptions.throwIfFatal and is rethrown as a NullPointerException with the
                // original as its cause.
                try {
                    c5.m_2 observer = new c5.m_2(successCallback, errorCallback);
                    try {
                        pixelRequest.a(new wn.e_2(observer, mainScheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                        NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                        wrapped.initCause(e);
                        throw wrapped;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw ge.b_2.m(e, "subscribeActual failed", e);
                }
            }
            ImageView imageView = new ImageView(adView.getContext());
            imageView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            adView
                                    .getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen._50sdp)));
            imageView.setImageBitmap(bitmap);
            // Any earlier child is removed first, so repeated loads leave exactly one image.
            adView.removeAllViews();
            adView.addView(imageView);
            // The click handler carries the placement and response this target was built with.
            imageView.setOnClickListener(new ClickDispatcher(placement, adView, response, 2));
        }
    }
}
