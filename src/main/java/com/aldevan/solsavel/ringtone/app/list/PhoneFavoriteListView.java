package com.aldevan.solsavel.ringtone.app.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.GridView;
import android.widget.ImageView;

import app.sheet.SheetAnimatorListener;
import app.task.TaskRunnable;

/**
 * The grid of favourite contacts. While a tile is dragged near the top or bottom quarter of the
 * grid, it scrolls that way (TaskRunnable kind 24 reposts itself every 5 ms on scrollHandler);
 * when the drag ends, the drag image (cachedImage, showing cachedBitmap) fades out and its bitmap
 * is recycled (SheetAnimatorListener kind 5).
 */
public class PhoneFavoriteListView extends GridView {
    public int lastDragY;
    public int topScrollBound;
    public int bottomScrollBound;
    public final Handler scrollHandler = new Handler(Looper.getMainLooper());
    public Bitmap cachedBitmap;
    public ImageView cachedImage;
    private final Runnable dragScroller = new TaskRunnable(this, 24);
    private boolean autoScrolling;

    public PhoneFavoriteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                int quarter = getHeight() / 4;
                topScrollBound = quarter;
                bottomScrollBound = getHeight() - quarter;
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                lastDragY = (int) event.getY();
                if (!autoScrolling && (lastDragY <= topScrollBound || lastDragY >= bottomScrollBound)) {
                    autoScrolling = true;
                    scrollHandler.postDelayed(dragScroller, 5L);
                }
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                stopScrolling();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                stopScrolling();
                if (cachedImage != null) {
                    cachedImage.animate().alpha(0f).setListener(new SheetAnimatorListener(this, 5)).start();
                }
                return true;
            default:
                return true;
        }
    }

    private void stopScrolling() {
        autoScrolling = false;
        scrollHandler.removeCallbacks(dragScroller);
    }
}
