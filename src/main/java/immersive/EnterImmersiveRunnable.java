package immersive;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;

import sticker.Sticker;
import sticker.StickerEventListener;

/**
 * The scale icon of a sticker in the editor (kind 13): dragging it scales and rotates the current
 * sticker about its centre, following the finger's distance and angle from that centre.
 */
public final class EnterImmersiveRunnable implements StickerEventListener {
    public final int kind;
    private final PointF center = new PointF();
    private float lastDistance;
    private float lastAngle;

    public EnterImmersiveRunnable(int kind) {
        this.kind = kind;
    }

    private static PointF centerOf(Sticker sticker) {
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        center.set(centerOf(sticker));
        lastDistance = distance(motionEvent);
        lastAngle = angle(motionEvent);
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null || lastDistance <= 0f) {
            return;
        }
        float distance = distance(motionEvent);
        float angle = angle(motionEvent);
        float scale = distance / lastDistance;
        sticker.matrix.postScale(scale, scale, center.x, center.y);
        sticker.matrix.postRotate(angle - lastAngle, center.x, center.y);
        lastDistance = distance;
        lastAngle = angle;
        stickerView.invalidate();
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        lastDistance = 0f;
    }

    private float distance(MotionEvent event) {
        float dx = event.getX() - center.x;
        float dy = event.getY() - center.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x));
    }
}
