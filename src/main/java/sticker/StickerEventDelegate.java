/*
 * DrawableSticker that also acts as a StickerEventListener, forwarding each down, move and up
 * event to an optional inner listener.
 */
package sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;

public final class StickerEventDelegate extends DrawableSticker implements StickerEventListener {
    /**
     * Optional; while it is null, all three event callbacks do nothing.
     */
    public StickerEventListener listener;
    public final int touchMode;
    public final float touchRadius = 30.0f;
    public float lastTouchX = 0.0f;
    public float lastTouchY = 0.0f;

    /**
     * touchMode is fixed at construction, and the drawable goes to DrawableSticker, which sizes
     * its bounds from it.
     */
    public StickerEventDelegate(Drawable drawable, int touchMode) {
        super(drawable);
        this.touchMode = touchMode;
    }

    @Override // sticker.StickerEventListener
    public final void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        // Reading the field once into a local means the null check and the call use the same
        // listener even if the field is reassigned between them.
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerDown(stickerView, motionEvent);
        }
    }

    @Override // sticker.StickerEventListener
    public final void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerMove(stickerView, motionEvent);
        }
    }

    @Override // sticker.StickerEventListener
    public final void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerUp(stickerView, motionEvent);
        }
    }
}
