/*
 * Applies a font or color picked in the font picker to one text sticker, then redraws the editor's
 * sticker view. The callback that built it decides how the screen is reached: mode 0 expects an
 * EditorCallback and any other mode a PreviewCallback, matching the modes those callbacks pass.
 */
package app.editor.events;

import android.graphics.Color;
import android.graphics.Typeface;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import sticker.Sticker;
import sticker.StickerOperationListener;
import sticker.TextSticker;

/**
 * Both branches of applyStyle do the same work and differ only in the callback cast, so a mode
 * that does not match the callback's class throws ClassCastException.
 */
public final class StyleUpdater {
    public final Sticker target;
    public final StickerOperationListener callback;
    public final int mode;

    public StyleUpdater(StickerOperationListener callback, Sticker target, int i) {
        this.mode = i;
        this.callback = callback;
        this.target = target;
    }

    /**
     * Applies the picked font asset (i == 0) or the picked hex color to the text sticker.
     */
    public final void applyStyle(int i, String str, String str2) {
        switch (this.mode) {
            case 0:
                EditorScreen editorScreen = ((EditorCallback) this.callback).screen;
                Sticker target = (Sticker) this.target;
                if (i == 0) {
                    // str2 is an asset path, and a missing asset makes createFromAsset throw.
                    Typeface font = Typeface.createFromAsset(editorScreen.getAssets(), str2);
                    TextSticker sticker = (TextSticker) target;
                    sticker.textPaint.setTypeface(font);
                    editorScreen.stickerView.invalidate();
                    return;
                }
                TextSticker sticker2 = (TextSticker) target;
                // str is hex without the leading '#': "FF0000" becomes "#FF0000", opaque red; a
                // value parseColor rejects throws IllegalArgumentException.
                sticker2.textPaint.setColor(Color.parseColor("#" + str));
                // Invalidating makes the sticker view redraw with the changed paint; without it
                // the change would not show until the next redraw.
                editorScreen.stickerView.invalidate();
                return;
            default:
                EditorScreen editorScreen2 = ((PreviewCallback) this.callback).screen;
                Sticker target2 = (Sticker) this.target;
                if (i == 0) {
                    Typeface font2 = Typeface.createFromAsset(editorScreen2.getAssets(), str2);
                    TextSticker sticker3 = (TextSticker) target2;
                    sticker3.textPaint.setTypeface(font2);
                    editorScreen2.stickerView.invalidate();
                    return;
                }
                TextSticker sticker4 = (TextSticker) target2;
                sticker4.textPaint.setColor(Color.parseColor("#" + str));
                editorScreen2.stickerView.invalidate();
                return;
        }
    }
}
