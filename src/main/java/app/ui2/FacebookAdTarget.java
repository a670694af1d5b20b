/*
 * Glide target that receives the loaded ad image and shows it in the popup's native ad container.
 * On load it records the image size, sends a pixel hit with that size and the pending source, and
 * replaces the container's children with one ImageView of the bitmap. It then marks adState as 1,
 * stores the ad name in callId, and attaches a click handler that carries the ad response.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.view.FacebookAdPopup;

import app.clicks.ActionClickListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FacebookAdTarget extends CustomTarget<Object> {

    public final PerformanceAdsModel.mRESPONSE response;
    public final FacebookAdPopup popup;

    public FacebookAdTarget(FacebookAdPopup popup, PerformanceAdsModel.mRESPONSE response) {
        this.popup = popup;
        this.response = response;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition<? super Object> transition) {
        // The Glide request must load a Bitmap; any other resource type throws ClassCastException
        // here.
        Bitmap bitmap = (Bitmap) obj;
        FacebookAdPopup facebookAdPopup = this.popup;
        facebookAdPopup.pendingStep = 2;
        // Builds the size string, so a 320 by 50 image gives "320x50".
        StringBuilder sb = new StringBuilder();
        sb.append(bitmap.getWidth());
        sb.append('x');
        sb.append(bitmap.getHeight());
        String mySize = sb.toString();
        facebookAdPopup.pendingNumber = mySize;
        facebookAdPopup.sendPixelHit(mySize, facebookAdPopup.pendingSource);
        ImageView imageView = new ImageView(facebookAdPopup);
        // Width -1 is MATCH_PARENT with weight 1. Height is the bitmap height taken as dp.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmap.getHeight(), facebookAdPopup.getResources().getDisplayMetrics()), 1.0f));
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        facebookAdPopup.nativeAdContainer.setVisibility(0);
        facebookAdPopup.adState = 1;
        PerformanceAdsModel.mRESPONSE mresponse = this.response;
        facebookAdPopup.callId = mresponse.getAd_name();
        // Removing the old views first leaves exactly one ad image in the container.
        facebookAdPopup.nativeAdContainer.removeAllViews();
        facebookAdPopup.nativeAdContainer.addView(imageView);
        imageView.setOnClickListener(new ActionClickListener(6, this, mresponse));
    }
}
