package lettertile;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * A contact avatar for contacts without a photo: a coloured circle or square with the first letter
 * of the name. The colour follows the identifier (else the name), so a contact keeps its colour.
 * The first commit names it lettertiles.LetterTileDrawable as well.
 */
public class LetterTileDrawable extends Drawable {
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;

    private static final int[] TILE_COLORS = {
        0xffdb4437, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff4285f4, 0xff039be5,
        0xff0097a7, 0xff009688, 0xff0f9d58, 0xff689f38, 0xffef6c00, 0xffff5722, 0xff757575
    };
    private static final int DEFAULT_COLOR = 0xff607d8b;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final char[] letter = new char[1];

    /** The part of the tile's size the drawing uses, 1 = all of it. */
    public float scale = 1.0f;
    private boolean circular;
    private int color = DEFAULT_COLOR;
    private boolean hasLetter;
    private int alpha = 255;

    public LetterTileDrawable(Resources resources) {
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public boolean isCircular() {
        return circular;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        invalidateSelf();
    }

    /**
     * shape is SHAPE_CIRCLE or SHAPE_RECTANGLE; contactType is kept for the callers' form and does
     * not change the drawing.
     */
    public LetterTileDrawable setTileDetails(int shape, int contactType, String displayName, String identifier) {
        circular = shape == SHAPE_CIRCLE;
        String key = !TextUtils.isEmpty(identifier) ? identifier : displayName;
        color = TextUtils.isEmpty(key) ? DEFAULT_COLOR : TILE_COLORS[Math.abs(key.hashCode() % TILE_COLORS.length)];
        hasLetter = !TextUtils.isEmpty(displayName) && Character.isLetter(displayName.charAt(0));
        if (hasLetter) {
            letter[0] = Character.toUpperCase(displayName.charAt(0));
        }
        invalidateSelf();
        return this;
    }

    public LetterTileDrawable setLetterTile(int shape, int contactType, String displayName, String identifier) {
        return setTileDetails(shape, contactType, displayName, identifier);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float size = Math.min(bounds.width(), bounds.height()) * scale;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        paint.setColor(color);
        paint.setAlpha(alpha);
        if (circular) {
            canvas.drawCircle(cx, cy, size / 2, paint);
        } else {
            canvas.drawRect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, paint);
        }
        if (hasLetter) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setTextSize(size * 0.5f);
            paint.getTextBounds(letter, 0, 1, textBounds);
            canvas.drawText(letter, 0, 1, cx, cy - textBounds.exactCenterY(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
