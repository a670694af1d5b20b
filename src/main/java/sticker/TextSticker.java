/*
 * Text sticker for the editor screen that draws a transparent background drawable and then a
 * StaticLayout of text over it, both through the shared sticker matrix. Width and height come from
 * the background's intrinsic size. staticLayout is not built here, so it must be assigned before
 * draw is called.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

public final class TextSticker extends Sticker {
    public final Rect backgroundBounds;
    public final Layout.Alignment alignment;
    public Drawable background = null;
    public final EditorScreen screen;
    public String text;
    public StaticLayout staticLayout;
    public final Rect textBounds;
    public final TextPaint textPaint;
    public float textSize;
    public final float scale = 1.0f;
    public final float minTextSize;

    public TextSticker(EditorScreen editorScreen) {
        this.screen = editorScreen;
        Drawable drawable = ContextCompat.getDrawable(editorScreen, R.drawable.sticker_transparent_background);
        this.background = drawable;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths text edges.
        this.textPaint = new TextPaint(1);
        // Both rectangles start at the background's intrinsic size, so a fresh sticker takes the
        // full-width branch in draw.
        this.backgroundBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.textBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Sizes are in scaled pixels: with scaledDensity 2.0 the minimum is 28 px and the starting
        // size is 64 px.
        this.minTextSize = 14.0f * editorScreen.getResources().getDisplayMetrics().scaledDensity;
        float scaledSize = 32.0f * editorScreen.getResources().getDisplayMetrics().scaledDensity;
        this.textSize = scaledSize;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(scaledSize);
    }

    @Override // sticker.Sticker
    public final void draw(Canvas canvas) {
        canvas.save();
        Matrix matrix = this.matrix;
        canvas.concat(matrix);
        Drawable drawable = this.background;
        if (drawable != null) {
            drawable.setBounds(this.backgroundBounds);
            drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        Rect rect = this.textBounds;
        Drawable drawable2 = this.background;
        // When textBounds spans the full background width, the text is centred vertically in the
        // background; otherwise it starts at textBounds.left and is centred in textBounds. Integer
        // division applies: a background height of 101 and a layout height of 40 give 50 - 20 =
        // 30.
        if (rect.width() == drawable2.getIntrinsicWidth()) {
            canvas.translate(0.0f, (drawable2.getIntrinsicHeight() / 2) - (this.staticLayout.getHeight() / 2));
        } else {
            canvas.translate(rect.left, (rect.height() / 2) + rect.top - (this.staticLayout.getHeight() / 2));
        }
        this.staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override // sticker.Sticker
    public final Drawable getDrawable() {
        return this.background;
    }

    @Override // sticker.Sticker
    public final int getHeight() {
        return this.background.getIntrinsicHeight();
    }

    @Override // sticker.Sticker
    public final int getWidth() {
        return this.background.getIntrinsicWidth();
    }
}
