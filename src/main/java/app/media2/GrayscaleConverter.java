/*
 * Turns a bitmap grayscale by copying each pixel into a new ARGB_8888 bitmap of the same size,
 * keeping its alpha and HSV value but taking hue and saturation from white.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Helper class to convert bitmaps to grayscale
 */
public final class GrayscaleConverter {
    public int color;
    public float x;
    public float y;
    public Bitmap bitmap;
    public int width;
    public int height;
    public float scale;

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float[] hsv = new float[3];
        float[] temp = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bmpOriginal.getPixel(x, y);
                int a = Color.alpha(color);
                Color.colorToHSV(color, hsv);

                //Replace the color with white
                Color.colorToHSV(Color.WHITE, temp);

                //Use the value of the original
                temp[2] = hsv[2];
                bmpGrayscale.setPixel(x, y, Color.HSVToColor(a, temp));
            }
        }

        return bmpGrayscale;
    }
}
