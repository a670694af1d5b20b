/*
 * Base for items drawn on a sticker canvas. It holds a transform matrix and reusable float buffers
 * for subclasses and callers, and reports the item's corners in its own untransformed coordinates.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    public boolean horizontalFlip;
    public final float[] boundPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final RectF mappedBounds = new RectF();
    public final float[] touchPoint = new float[2];
    public final float[] tempPoints = new float[8];

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    /**
     * Fills points with four x,y pairs in the order top-left, top-right, bottom-left,
     * bottom-right. With horizontalFlip set, left and right swap: width 100 gives x values
     * 100,0,100,0 instead of 0,100,0,100. The array needs at least eight floats.
     */
    public final void getCornerPoints(float[] points) {
        if (!this.horizontalFlip) {
            points[0] = 0.0f;
            points[1] = 0.0f;
            points[2] = getWidth();
            points[3] = 0.0f;
            points[4] = 0.0f;
            points[5] = getHeight();
            points[6] = getWidth();
            points[7] = getHeight();
            return;
        }
        points[0] = getWidth();
        points[1] = 0.0f;
        points[2] = 0.0f;
        points[3] = 0.0f;
        points[4] = getWidth();
        points[5] = getHeight();
        points[6] = 0.0f;
        points[7] = getHeight();
    }
}
