/*
 * Shows a video thumbnail in an ImageView off the main thread, in two steps. The unscaled bitmap
 * appears as soon as it exists, then a copy scaled to the view replaces it. The bitmap passed to
 * execute is used when it is non-null; otherwise one is made from the path held in the adapter's
 * mediaPlayer field. The final bitmap is also stored in the adapter's selectedHolder.
 */
package app.campaign.holder;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class ThumbnailLoadTask extends AsyncTask {
    public final MusicAdapter loader;
    public final ImageView imageView;
    public long startTime;
    public ThumbnailLoadTask(MusicAdapter m, ImageView imageView) {
        this.loader = m;
        this.imageView = imageView;
    }

    @Override
    public final void onPreExecute() {
        this.startTime = System.nanoTime();
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first argument is read, and it may be null.
        Bitmap bitmap = ((Bitmap[]) params)[0];
        if (bitmap == null) {
            String it = (String) this.loader.mediaPlayer;
            bitmap = null;
            try {
                // Kind 1 is the MediaStore MINI_KIND. A failure leaves bitmap null, and that null
                // is still published to the view.
                bitmap = ThumbnailUtils.createVideoThumbnail(it, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set the intermediate bitmap
        publishProgress(new Bitmap[]{bitmap});
        if (bitmap != null) {
            View view =  this.imageView;
            int height = view.getMeasuredHeight();
            int width = view.getMeasuredWidth();
            // Scaling needs a measured view, with both sizes non-zero, and a bitmap at least as
            // tall or at least as wide as that view.
            if (width != 0 && height != 0 && (bitmap.getHeight() >= height || bitmap.getWidth() >= width)) {
                // Scale it if needed.
                float bitmapRatio = (float)bitmap.getWidth() / bitmap.getHeight();
                int scaledWidth = width, scaledHeight = height;
                // The bitmap is scaled to cover the view while keeping its aspect ratio. For
                // example, a 1920x1080 bitmap (ratio 1.78) in a 200x200 view becomes 355x200, with
                // the width overflowing.
                if (bitmapRatio > ((float)width / height)) {
                    scaledWidth = (int)(height * bitmapRatio);
                } else {
                    scaledHeight = (int)(width / bitmapRatio);
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                bitmap.toString();
                Objects.toString(scaledBitmap);
                return new Bitmap[]{bitmap, scaledBitmap};
            }
        }
        // Without scaling, both slots hold the same bitmap, so onPostExecute can read index 1 in
        // either case.
        return new Bitmap[]{bitmap, bitmap};
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Bitmap bitmap = ((Bitmap[]) params)[0];
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onPostExecute(Object params) {
        Bitmap bitmap = ((Bitmap[]) params)[1];
        this.loader.selectedHolder = bitmap;
        if (bitmap == null) {
            String.format("loading bitmap failed in %.2fms", (System.nanoTime() - this.startTime) / 1000000f);
        } else {
            String.format("loaded %dx%d bitmap in %.2fms", bitmap.getWidth(),
                    ((Bitmap) this.loader.selectedHolder).getHeight(), (System.nanoTime() - this.startTime) / 1000000f);
        }
        this.imageView.setImageBitmap((Bitmap) this.loader.selectedHolder);
    }
}
