package icons;

import android.view.MotionEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;

import sticker.Sticker;
import sticker.StickerEventListener;

/**
 * The flip icon of a sticker in the editor (kind 13): lifting the finger on it mirrors the current
 * sticker left to right and tells the view's operation listener.
 */
public final class IconEventHandler implements StickerEventListener {
    public final int kind;

    public IconEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.matrix.preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        sticker.horizontalFlip = !sticker.horizontalFlip;
        if (stickerView.operationListener != null) {
            stickerView.operationListener.onStickerFlipped(sticker);
        }
        stickerView.invalidate();
    }
}
