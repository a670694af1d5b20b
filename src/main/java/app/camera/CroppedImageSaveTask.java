/*
 * Crops a captured JPEG around its centre, rotates it upright from its EXIF orientation and writes
 * it to a new image file exposed through a FileProvider URI. perform creates the file and streams
 * the result into it through writeCroppedJpeg. That method decodes the bytes, checks the given
 * crop size against the bitmap, keeps ratio of the height and compresses at quality 90. While it
 * runs, width and height are overwritten with the clipped size. onPostExecute reports a failure,
 * or delivers the URI only while the listener still has a pending capture, clearing that flag
 * first.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.aldevan.solsavel.ringtone.constants.Constants;

import app.share.ShareUtils;
import app.media3.IntCallback;
import async.AsyncWork;
import async.AsyncResult;
import share.content.DelegatingHandler;
import app.common.ConfigPrefs;
import exif.ExifData;
import exif.ExifFormatException;
import capture.CallerInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class CroppedImageSaveTask extends AsyncWork<Void, Object, Uri> {

    /**
     * Fraction of the height that is kept; the constructor requires it to be between 0 and 1
     * inclusive.
     */
    public final float ratio;
    public final byte[] data;
    public final Context context;
    public final CallerInfo listener;

    // The cropped size is always less than or equal to the original image size.
    public int width;
    public int height;

    /**
     * @param cropHeight The cropped height of the full sized image.
     * @param listener   The callback to be called once saving the cropped image is
     *                   finished.
     */
    public CroppedImageSaveTask(
            int cropWidth,
            int cropHeight,
            float ratio,
            byte[] data,
            Context context,
            CallerInfo listener) {
        // Preconditions cover only ratio and context; data and listener are stored unchecked.
        ShareUtils.checkArgument(ratio >= 0 && ratio <= 1.0);

        ShareUtils.requireNonNull(context);

        this.width = cropWidth;
        this.height = cropHeight;
        this.ratio = ratio;
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final Uri perform(Void... voids) throws IOException {
        File tempFile = ConfigPrefs.createImageFile(context);
        // try-with-resources closes the stream before the URI is built, and also when writing
        // throws.
        try (FileOutputStream fos = new FileOutputStream(tempFile)) {
            writeCroppedJpeg(fos);
        }
        return FileProvider.getUriForFile(
                context, Constants.get().getFileProviderAuthority(), tempFile);
    }

    public final void writeCroppedJpeg(FileOutputStream fos)
            throws IOException {
        byte[] imageData = data;
        ExifData modifierExifData =
                new ExifData();
        modifierExifData.tags = new IntCallback(5);
        modifierExifData.extra = null;
        new SimpleDateFormat("yyyy:MM:dd").setTimeZone(TimeZone.getTimeZone("UTC"));
        int orientation;
        int degreesRotated;
        boolean isReversed;
        try {
            ByteArrayInputStream imageInputStream =
                    new ByteArrayInputStream(imageData);
            IntCallback tags;
            try {
                // Exif format errors are rethrown as IOException, so the outer catch handles them
                // like any read error and falls back to orientation 0.
                tags = new DelegatingHandler(modifierExifData).readExifTags(imageInputStream);
            } catch (ExifFormatException e) {
                throw new IOException("Invalid exif format : " + e);
            }
            modifierExifData.tags = tags;
            Integer o =
                    modifierExifData.getTagIntValue(ExifData.TAG_ORIENTATION);
            // A missing orientation tag also becomes 0, which the switch sends through default to
            // no rotation.
            orientation = o != null ? o : 0;
        } catch (IOException e) {
            // Unreadable exif data is treated as an unrotated image.
            orientation = 0;
        }

        // Maps the EXIF orientation to a clockwise rotation and to whether the bitmap is stored
        // sideways; transpose and transverse take the same values as 90 and 270.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                degreesRotated = 0;
                isReversed = false;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degreesRotated = 90;
                isReversed = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degreesRotated = 180;
                isReversed = false;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degreesRotated = 270;
                isReversed = true;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                degreesRotated = 90;
                isReversed = true;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                degreesRotated = 270;
                isReversed = true;
                break;
            default:
                degreesRotated = 0;
                isReversed = false;
                break;
        }

        final Bitmap image = BitmapFactory.decodeByteArray(imageData,
                0, imageData.length);

        int clippedWidth;
        int clippedHeight;
        // Sideways orientations store the width and height swapped in the bitmap.
        if (isReversed) {
            // Sideways example: an upright 3000x4000 crop with ROTATE_90 decodes as a 4000x3000
            // bitmap, so width 3000 matches getHeight and height 4000 matches getWidth. With ratio
            // 0.5, clippedWidth is (int)(4000*0.5)=2000 and clippedHeight is 3000, which after the
            // 90 degree turn is 3000 wide by 2000 tall.
            ShareUtils.checkState(width == image.getHeight());
            ShareUtils.checkState(height == image.getWidth());
            clippedWidth = (int) (height * ratio);
            clippedHeight = width;
        } else {
            // Any mismatch between the given size and the decoded bitmap fails here before any
            // cropping.
            ShareUtils.checkState(width == image.getWidth());
            ShareUtils.checkState(height == image.getHeight());
            clippedWidth = width;
            clippedHeight = (int) (height * ratio);
        }

        // Offsets centre the crop; in the sideways example yOffset=(3000-3000)/2=0 and
        // xOffset=(4000-2000)/2=1000.
        final int yOffset = (image.getHeight() - clippedHeight) / 2;
        final int xOffset = (image.getWidth() - clippedWidth) / 2;
        // The fields now hold the clipped size in the stored bitmap's orientation, before
        // rotation: 2000 by 3000 in the sideways example.
        width = clippedWidth;
        height = clippedHeight;

        Bitmap croppedImage = Bitmap.createBitmap(
                image, xOffset, yOffset, clippedWidth, clippedHeight);
        croppedImage = com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(
                croppedImage, degreesRotated);

        modifierExifData.tags = new IntCallback(5);

        if (croppedImage == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        // The rotation is baked into the pixels written here, and the stream is flushed before
        // both bitmaps are recycled.
        croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.flush();
        croppedImage.recycle();
        image.recycle();

    }

    @Override
    public final void onPostExecute(AsyncResult<Uri> result) {
        Throwable t = result.error;
        final CallerInfo listener = this.listener;

        if (t != null) {
            // The original error is kept as the cause of the reported exception.
            listener.onImagePersistFailed(
                    new Exception("Persisting image failed", result.error));
        } else {
            final Uri uri = result.value;

            // The flag is cleared before the URI is delivered, so only one result reaches
            // onImagePersisted; any later one finds it false and is reported as skipped.
            if (listener.pendingCapture) {
                listener.pendingCapture = false;

                listener.onImagePersisted(uri);
            } else {
                listener.onImagePersistSkipped();
            }
        }
    }
}
