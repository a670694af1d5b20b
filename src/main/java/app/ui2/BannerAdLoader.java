/*
 * Acts as a Glide target for a custom banner image. Once the bitmap loads, it marks the banner
 * view as a 300x250 custom ad and fills it. If the view is visible on its window and its pixel is
 * not yet marked as sent, it first fires the pixel-hit API request: the request runs on the io
 * scheduler and its result is handled on the main thread. The view's children are then replaced by
 * a single ImageView holding the bitmap, whose click opens adLink with the ad response.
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
import com.aldevan.solsavel.view.BannerMediumAdListView;

import app.audio.model.TaggedCallback;
import app.errors.ErrorLogger;
import app.gpu.GpuListenerAdapter;
import app.holder.BundleFactory;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import app.prefs.PreferenceStore;
import io.reactivex.Single;
import app.ui.ClickDispatcher;
import io.reactivex.schedulers.Schedulers;

public final class BannerAdLoader extends CustomTarget {
   public final BannerMediumAdListView view;
   public final String adLink;
   /**
    * Passed to the click handler together with adLink when the image is tapped.
    */
   public final PerformanceAdsModel.mRESPONSE response;

   public BannerAdLoader(BannerMediumAdListView view, String adLink, PerformanceAdsModel.mRESPONSE response) {
      this.view = view;
      this.adLink = adLink;
      this.response = response;
   }

   /**
    * Left empty, so clearing the Glide request does not remove an ImageView that was already
    * added.
    */
   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      Bitmap bitmap = (Bitmap)resource;
      BannerMediumAdListView adView = this.view;
      // Nothing is done without a context, because both the user-id lookup and the new ImageView
      // need one.
      if (adView.getContext() != null) {
         // pixelId and adType are set before the request because pixelId is sent as one of its
         // arguments.
         adView.pixelId = "300x250";
         adView.adType = AdSourceType.CUSTOMAD;
         if (adView.windowVisible && !adView.pixelSent) {
            // Report the pixel hit in the background and handle the result on the main thread.
            Single call = ApiUtils.getSolsaVelApiService()
                  .onPixelURLhit(new PreferenceStore(adView.getContext()).getUserId(), adView.adId, adView.getBannerTag(), adView.pixelId)
                  .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            // The error path wraps a BannerMediumAdListHandler (action 2) in a TaggedCallback;
            // success goes to a GpuListenerAdapter (action 9) on the view.
            BannerMediumAdListHandler action = new BannerMediumAdListHandler(adView, 2);
            TaggedCallback errorHandler = new TaggedCallback(action, 12);
            GpuListenerAdapter successHandler = new GpuListenerAdapter(adView, 9);
            try {
               ConsumerSingleObserver observer = new ConsumerSingleObserver(successHandler, errorHandler);
               try {
                  // A NullPointerException passes through unchanged. Any other Throwable is logged
                  // as fatal and rethrown as a NullPointerException that keeps the original cause.
                  call.observeOn(mainScheduler).subscribe(observer);
               } catch (NullPointerException e) {
                  throw e;
               } catch (Throwable e) {
                  ErrorLogger.handleFatal(e);
                  NullPointerException failure = new NullPointerException("subscribeActual failed");
                  failure.initCause(e);
                  throw failure;
               }
            } catch (NullPointerException e) {
               throw e;
            } catch (Throwable e) {
               // Any non-NPE failure while building the observer or subscribing is converted by
               // BundleFactory.wrapFailure and thrown.
               throw BundleFactory.wrapFailure(e, "subscribeActual failed", e);
            }
         }

         ImageView imageView = new ImageView(adView.getContext());
         // A width of -1 is MATCH_PARENT; the height comes from the _250sdp dimension to match the
         // 300x250 slot.
         imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, adView.getContext().getResources().getDimensionPixelSize(R.dimen._250sdp)));
         imageView.setImageBitmap(bitmap);
         // Clearing first means a repeated load replaces the old image instead of stacking a
         // second one.
         adView.removeAllViews();
         adView.addView(imageView);
         // ClickDispatcher with action 4 handles the tap.
         imageView.setOnClickListener(new ClickDispatcher(this.adLink, adView, this.response, 4));
      }
   }
}
