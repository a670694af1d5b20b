package app.editor.events;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import sticker.Sticker;
import sticker.StickerOperationListener;
import sticker.TextSticker;

/**
 * Sticker operation listener for the {@link EditorScreen}.
 * <p>
 * Keeps the screen's current sticker and its list of StickerView overlays up to date.
 */
public final class EditorCallback implements StickerOperationListener {

    public final EditorScreen screen;

    public EditorCallback(EditorScreen screen) {
        this.screen = screen;
    }

    /**
     * Non-text stickers become the current sticker.
     */
    @Override
    public void onStickerAdded(Sticker sticker) {
        // Text stickers are not made current when added.
        if (!(sticker instanceof TextSticker)) {
            screen.currentSticker = sticker;
        }
    }

    @Override
    public void onStickerRemoved(Sticker sticker) {
        // The removed sticker becomes the current one, just as on add.
        screen.currentSticker = sticker;
    }

    /**
     * Text stickers open the font picker; other stickers open the sticker dialog.
     */
    @Override
    public void onStickerFlipped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The updater is set right after show(). Mode 0 makes it read the screen from this
            // EditorCallback.
            screen.fontPickerSheet.show(screen.getSupportFragmentManager(), "vb.k0");
            screen.fontPickerSheet.styleListener = new StyleUpdater(this, sticker, 0);
        } else {
            // The dialog is shown only after the flag and currentSticker are set.
            screen.editingSticker = true;
            screen.currentSticker = sticker;
            screen.stickerDialog.show(screen.getSupportFragmentManager(), "vb.i0");
        }
    }

    /**
     * Removes the sticker and every StickerView overlay that holds it from the tracking list.
     */
    @Override
    public void onStickerScaled(Sticker sticker) {
        // This first drops the sticker itself if the list holds it. The loop then removes, by
        // index, every overlay whose current sticker is this one.
        screen.stickerViews.remove(sticker);
        for (int i = 0; i < screen.stickerViews.size(); i++) {
            if (((StickerView) screen.stickerViews.get(i)).getCurrentSticker() == sticker) {
                screen.stickerViews.remove(i--);
            }
        }
    }
}
