/*
 * Callbacks for the down, move and up phases of a touch on a sticker, each given the StickerView
 * and the raw MotionEvent.
 */
package sticker;

import android.view.MotionEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;

public interface StickerEventListener {
    void onStickerDown(StickerView stickerView, MotionEvent motionEvent);

    void onStickerMove(StickerView stickerView, MotionEvent motionEvent);

    void onStickerUp(StickerView stickerView, MotionEvent motionEvent);
}
