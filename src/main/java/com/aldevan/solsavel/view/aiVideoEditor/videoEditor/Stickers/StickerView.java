package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;
import sticker.StickerEventDelegate;
import sticker.StickerOperationListener;

/**
 * The editor's sticker layer over the video: holds the stickers, draws them with their matrices,
 * lets the user drag and pinch the touched one, and shows four corner icons on the current
 * sticker whose listeners (close, scale, flip, edit) receive the touches that start on them.
 * The operation listener is told when a sticker is added (onStickerAdded), touched
 * (onStickerRemoved, which the editor's listeners use to make it current) and deleted
 * (onStickerScaled, which they use to drop it from their list).
 */
public class StickerView extends FrameLayout {
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerEventDelegate> icons = new ArrayList<>();
    public Sticker currentSticker;
    public StickerOperationListener operationListener;
    public boolean showIcons;
    public StickerEventDelegate currentIcon;
    public final PointF lastTouch = new PointF();
    public float lastSpan;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** The four corner icons; each one's touchMode is its corner (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right). */
    public void setIcons(List<StickerEventDelegate> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds a sticker; position 1 centres it at up to half the view's size. */
    public void addSticker(final Sticker sticker, final int position) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker, position));
            return;
        }
        float scale = Math.min(getWidth() / 2.0f / Math.max(1, sticker.getWidth()),
                getHeight() / 2.0f / Math.max(1, sticker.getHeight()));
        scale = Math.min(scale, 1.0f);
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        float dx = position == 1 ? (getWidth() - sticker.getWidth() * scale) / 2 : 0;
        float dy = position == 1 ? (getHeight() - sticker.getHeight() * scale) / 2 : 0;
        sticker.matrix.postTranslate(dx, dy);
        stickers.add(sticker);
        currentSticker = sticker;
        if (operationListener != null) operationListener.onStickerAdded(sticker);
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) return false;
        if (currentSticker == sticker) currentSticker = null;
        if (operationListener != null) operationListener.onStickerScaled(sticker);
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (showIcons && currentSticker != null) {
            float[] corners = mappedCorners(currentSticker);
            for (StickerEventDelegate icon : icons) {
                int half = Math.max(icon.getWidth(), icon.getHeight()) / 2;
                int corner = Math.max(0, Math.min(3, icon.touchMode));
                icon.matrix.reset();
                icon.matrix.postTranslate(corners[corner * 2] - half, corners[corner * 2 + 1] - half);
                icon.lastTouchX = corners[corner * 2];
                icon.lastTouchY = corners[corner * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    static float[] mappedCorners(Sticker sticker) {
        float[] points = new float[8];
        sticker.getCornerPoints(points);
        float[] mapped = new float[8];
        sticker.matrix.mapPoints(mapped, points);
        return mapped;
    }

    StickerEventDelegate iconAt(float x, float y) {
        if (!showIcons || currentSticker == null) return null;
        for (StickerEventDelegate icon : icons) {
            float dx = icon.lastTouchX - x;
            float dy = icon.lastTouchY - y;
            float radius = Math.max(icon.touchRadius, icon.getWidth() / 2.0f);
            if (dx * dx + dy * dy <= radius * radius) return icon;
        }
        return null;
    }

    Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Matrix inverse = new Matrix();
            if (!sticker.matrix.invert(inverse)) continue;
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                currentIcon = iconAt(event.getX(), event.getY());
                if (currentIcon != null) {
                    currentIcon.onStickerDown(this, event);
                    return true;
                }
                currentSticker = stickerAt(event.getX(), event.getY());
                if (currentSticker != null && operationListener != null) {
                    operationListener.onStickerRemoved(currentSticker);
                }
                invalidate();
                return currentSticker != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onStickerMove(this, event);
                } else if (currentSticker != null && event.getPointerCount() >= 2 && lastSpan > 0) {
                    float span = span(event);
                    float factor = span / lastSpan;
                    currentSticker.matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastSpan = span;
                } else if (currentSticker != null) {
                    currentSticker.matrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    lastTouch.set(event.getX(), event.getY());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onStickerUp(this, event);
                    currentIcon = null;
                }
                lastSpan = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Writes the stickers, without the icons, as a PNG of this view's size. */
    public void saveImage(File file) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
