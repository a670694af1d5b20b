package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

/**
 * The editor's strip of video frames: tiles maps each frame's index to its bitmap, and the frames
 * are drawn side by side, each as wide as the view is tall. A TaskRunnable (kind 5) hands in a
 * new set and redraws.
 */
public class TileView extends View {
    public LongSparseArray tiles;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LongSparseArray tiles = this.tiles;
        if (tiles == null) {
            return;
        }
        int size = getHeight();
        for (int i = 0; i < tiles.size(); i++) {
            Bitmap bitmap = (Bitmap) tiles.valueAt(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, tiles.keyAt(i) * size, 0, null);
            }
        }
    }
}
