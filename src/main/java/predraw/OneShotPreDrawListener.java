package predraw;

import android.view.MotionEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;

import sticker.StickerEventListener;

/**
 * The close icon of a sticker in the editor (kind 13): lifting the finger on it removes the
 * current sticker from its view.
 */
public final class OneShotPreDrawListener implements StickerEventListener {
    public final int kind;

    public OneShotPreDrawListener(int kind) {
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
        if (stickerView.getCurrentSticker() != null) {
            stickerView.remove(stickerView.getCurrentSticker());
        }
    }
}
