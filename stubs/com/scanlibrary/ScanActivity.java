// Stand-in for scanlibrary's com.scanlibrary.ScanActivity (not served; its image work is native
// OpenCV code). The scan screen asks the system for an image, shows a copy of it in the app's crop
// step (crop.CropFragment, four corners), whose preview step returns the page as "scannedResult". The
// filters are done here with Android's ColorMatrix; getPoints finds no document edges and answers
// the bitmap's corners.
package com.scanlibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import crop.CropFragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class ScanActivity extends AppCompatActivity {

    /**
     * A copy of the picked image goes to the crop step, which deletes the image it gets once loaded
     * (as the library's own copy); no image, or one that can't be read, closes the scan with no result.
     */
    private final ActivityResultLauncher<Intent> picker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Uri image = result.getData() != null ? result.getData().getData() : null;
                if (result.getResultCode() != RESULT_OK || image == null) {
                    finish();
                    return;
                }
                try {
                    image = Utils.getUri(this, MediaStore.Images.Media.getBitmap(getContentResolver(), image));
                } catch (IOException e) {
                    finish();
                    return;
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, CropFragment.newInstance(image))
                        .commit();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            picker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
        }
    }

    /** The four corners: x values first (top-left, top-right, bottom-left, bottom-right), then y values. */
    public float[] getPoints(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new float[]{0f, w, 0f, w, 0f, 0f, h, h};
    }

    public Bitmap getGrayBitmap(Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return filter(bitmap, m);
    }

    public Bitmap getMagicColorBitmap(Bitmap bitmap) {
        // Raises contrast and brightness, as the library's "magic color" does.
        float c = 1.5f;
        float t = -64f;
        return filter(bitmap, new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0}));
    }

    public Bitmap getBWBitmap(Bitmap bitmap) {
        // Grey, then a steep contrast around the middle, which leaves black and white.
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        float c = 255f;
        float t = -128f * 255f;
        m.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0}));
        return filter(bitmap, m);
    }

    private static Bitmap filter(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
