/*
 * Sticker that renders one Drawable at its intrinsic size, taking its placement entirely from the
 * shared sticker matrix.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public final Drawable drawable;
    public final Rect drawableBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are fixed from the intrinsic size at construction. A drawable whose intrinsic
        // size later changes keeps the old bounds, while getWidth and getHeight read the new size.
        this.drawableBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override // sticker.Sticker
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        Drawable drawable = this.drawable;
        drawable.setBounds(this.drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override // sticker.Sticker
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override // sticker.Sticker
    public final int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override // sticker.Sticker
    public final int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }
}
