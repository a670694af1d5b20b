/*
 * Receives a bitmap loaded by Glide, shrinks it to 40% of its size, blurs it with RenderScript's
 * intrinsic blur and sets the result as the background of the fragment binding's primary
 * ConstraintLayout. Clearing the load does nothing, so a background already set stays in place.
 */
package app.video3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.core.ServiceHelper;

import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;

public final class BlurredBackgroundTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final ShortVideosHomeFragment fragment;
    public final FragmentActivity activity;

    public BlurredBackgroundTarget(ShortVideosHomeFragment shortVideosHomeFragment, FragmentActivity requireActivity) {
        this.fragment = shortVideosHomeFragment;
        this.activity = requireActivity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap resource = (Bitmap) obj;
        ServiceHelper serviceHelper = this.fragment.binding;
        ConstraintLayout parent = (ConstraintLayout) serviceHelper.primary;
        // Without a primary layout the bitmap is dropped and nothing is allocated.
        if (parent != null) {
            // Scaling first cuts the number of pixels the blur must process; a 1000x600 bitmap
            // becomes 400x240, each side rounded to the nearest pixel.
            Bitmap shrunk = Bitmap.createScaledBitmap(resource, Math.round(((float) resource.getWidth()) * 0.4f), Math.round(((float) resource.getHeight()) * 0.4f), false);

            // A copy of the shrunk bitmap serves as the blur's output, so the input allocation is
            // never also the output.
            Bitmap bitmap = Bitmap.createBitmap(shrunk);

            RenderScript create = RenderScript.create(this.activity);

            ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));

            Allocation inputAlloc = Allocation.createFromBitmap(create, shrunk);

            Allocation outputAlloc = Allocation.createFromBitmap(create, bitmap);

            // The intrinsic blur accepts radii above 0 up to 25, so 19.5 is close to the strongest
            // setting.
            create2.setRadius(19.5f);
            create2.setInput(inputAlloc);
            create2.forEach(outputAlloc);
            outputAlloc.copyTo(bitmap);
            // The script, both allocations and the RenderScript context are created on every call
            // and released here once the blurred pixels are in the bitmap.
            inputAlloc.destroy();
            outputAlloc.destroy();
            create2.destroy();
            create.destroy();

            parent.setBackground(new BitmapDrawable(bitmap));
        }
    }
}
