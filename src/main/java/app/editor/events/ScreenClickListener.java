/*
 * Closes the editor on click through handleClose; for any mode other than 0 it first redraws the
 * sticker view, when there is one, so its latest state is drawn before closing.
 */
package app.editor.events;

import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

/**
 * Click listener for the {@link EditorScreen}.
 * <p>
 * Both modes call {@code handleClose()}; mode 1 first redraws the sticker view.
 */
public final class ScreenClickListener implements View.OnClickListener {

    public final EditorScreen screen;
    public final int mode;

    public ScreenClickListener(EditorScreen screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Only 0 skips the redraw; 1 and every other value take the default branch.
        switch (mode) {
            case 0:
                screen.handleClose();
                break;
            default:
                StickerView stickerView = screen.stickerView;
                if (stickerView != null) {
                    stickerView.invalidate();
                }
                screen.handleClose();
                break;
        }
    }
}
