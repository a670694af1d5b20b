/*
 * Routes sticker events into EditorScreen state: selection on add and remove, the font picker or
 * sticker dialog on flip, and pruning of tracked overlay views on scale.
 */
package app.editor.events;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import app.holder2.DeferredAction;
import app.ringtone.editor.FontPickerSheet;
import sticker.Sticker;
import sticker.StickerOperationListener;
import sticker.TextSticker;

/**
 * Sticker listener for the {@link EditorScreen}, like {@link EditorCallback},
 * that also sets a pending action on the font picker.
 */
public final class PreviewCallback implements StickerOperationListener {

    public final EditorScreen screen;

    public PreviewCallback(EditorScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        if (!(sticker instanceof TextSticker)) {
            screen.currentSticker = sticker;
        }
    }

    @Override
    public void onStickerRemoved(Sticker sticker) {
        screen.currentSticker = sticker;
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        // Text stickers open the font picker; the StyleUpdater gets mode 1 so it reaches the
        // screen through this callback, and a DeferredAction over the sticker becomes the picker's
        // presenter.
        if (sticker instanceof TextSticker) {
            screen.fontPickerSheet.show(screen.getSupportFragmentManager(), "vb.k0");
            FontPickerSheet sheet = screen.fontPickerSheet;
            sheet.styleListener = new StyleUpdater(this, sticker, 1);
            sheet.presenter = new DeferredAction(this, sticker);
        } else {
            screen.editingSticker = true;
            screen.currentSticker = sticker;
            screen.stickerDialog.show(screen.getSupportFragmentManager(), "vb.i0");
        }
    }

    @Override
    public void onStickerScaled(Sticker sticker) {
        // remove(Object) drops the first entry equal to the sticker itself; the loop then drops
        // every view whose current sticker is this one.
        screen.stickerViews.remove(sticker);
        for (int i = 0; i < screen.stickerViews.size(); i++) {
            if (((StickerView) screen.stickerViews.get(i)).getCurrentSticker() == sticker) {
                screen.stickerViews.remove(i);
                // Stepping back rechecks the element shifted into slot i, so adjacent matches at 2
                // and 3 are both removed.
                i--;
            }
        }
    }
}
