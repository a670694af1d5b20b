/*
 * Handles clicks for the font picker sheet, and the mode given at construction picks the button.
 * Modes 0 and 1 switch between the font list tab and the colour list tab: one recycler becomes
 * visible, the other invisible, and the label colours and border backgrounds swap. Mode 2 applies
 * a fixed typeface and colour to the current text sticker, redraws it and closes the sheet. Any
 * other mode only closes the sheet.
 */
package app.ringtone.editor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import app.editor.events.PreviewCallback;
import app.holder2.DeferredAction;
import sticker.Sticker;
import sticker.TextSticker;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final FontPickerSheet owner;

    public TabClickListener(FontPickerSheet fontStyleFragment, int mode) {
        this.mode = mode;
        this.owner = fontStyleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FontPickerSheet fontStyleFragment = owner;
                // The tab changes only while the font list is hidden, so tapping the tab that is
                // already active does nothing.
                if (fontStyleFragment.fontRecycler.getVisibility() == View.INVISIBLE) {
                    fontStyleFragment.fontRecycler.setVisibility(View.VISIBLE);
                    fontStyleFragment.colorRecycler.setVisibility(View.INVISIBLE);
                    fontStyleFragment.fontStyleLabel.setTextColor(Color.WHITE);
                    fontStyleFragment.fontStyleLabel.setBackground(fontStyleFragment.getResources().getDrawable(R.drawable.rect_textview_bordershape));
                    fontStyleFragment.fontColorLabel.setTextColor(ResourcesCompat.getColor(fontStyleFragment.getResources(), R.color.textColor, null));
                    fontStyleFragment.fontColorLabel.setBackground(null);
                    return;
                }
                return;
            case 1:
                FontPickerSheet fontStyleFragment2 = owner;
                // Mirrors mode 0: it acts only while the colour list is hidden.
                if (fontStyleFragment2.colorRecycler.getVisibility() == View.INVISIBLE) {
                    fontStyleFragment2.fontRecycler.setVisibility(View.INVISIBLE);
                    fontStyleFragment2.colorRecycler.setVisibility(View.VISIBLE);
                    fontStyleFragment2.fontStyleLabel.setTextColor(ResourcesCompat.getColor(fontStyleFragment2.getResources(), R.color.textColor, null));
                    fontStyleFragment2.fontColorLabel.setTextColor(Color.WHITE);
                    fontStyleFragment2.fontStyleLabel.setBackground(null);
                    fontStyleFragment2.fontColorLabel.setBackground(fontStyleFragment2.getResources().getDrawable(R.drawable.rect_textview_bordershape_right));
                    return;
                }
                return;
            case 2:
                FontPickerSheet fontStyleFragment3 = owner;
                // The presenter's target must be a TextSticker and its owner a PreviewCallback, or
                // these casts throw.
                DeferredAction stickerClickListener = fontStyleFragment3.presenter;
                TextSticker textSticker = (TextSticker) (Sticker) stickerClickListener.target;
                EditorScreen editorScreen = ((PreviewCallback) stickerClickListener.owner).screen;
                // The typeface is loaded from the Roboto-Regular.ttf asset on every click, and
                // createFromAsset throws if that asset is missing.
                Typeface createFromAsset = Typeface.createFromAsset(editorScreen.getAssets(), "Roboto-Regular.ttf");
                textSticker.textPaint.setTypeface(createFromAsset);
                editorScreen.stickerView.invalidate();
                // The colour is set after the typeface and the sticker view is redrawn again, so
                // both changes are applied before the sheet closes.
                textSticker.textPaint.setColor(Color.parseColor("#BE9BCC"));
                editorScreen.stickerView.invalidate();
                fontStyleFragment3.dismiss();
                return;
            default:
                owner.dismiss();
                return;
        }
    }
}
