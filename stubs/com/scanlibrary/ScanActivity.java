// Stand-in for scanlibrary's com.scanlibrary.ScanActivity (not served; its image work is native
// OpenCV code). The filters are done here with Android's ColorMatrix; getPoints finds no document
// edges and answers the bitmap's corners.
package com.scanlibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;

public class ScanActivity extends AppCompatActivity {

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
