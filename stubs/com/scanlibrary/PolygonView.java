// Stand-in for scanlibrary's com.scanlibrary.PolygonView (not served): the corner ordering the
// app calls, and the view over a page that holds the four crop corners and outlines them; a drag
// moves the nearest corner, as the library's handles do.
package com.scanlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolygonView extends FrameLayout {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HashMap<Integer, PointF> corners = new HashMap<>();
    /** The view is this much larger than the picture on each side (the crop step sizes it so). */
    private final float pad;
    private PointF dragged;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.CYAN);
        line.setStrokeWidth(4f);
        pad = getResources().getDimension(com.aldevan.solsavel.ringtone.R.dimen.scanPadding);
        setWillNotDraw(false);
    }

    /** The corners, keyed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    public void setPoints(Map<Integer, PointF> points) {
        corners.clear();
        corners.putAll(points);
        invalidate();
    }

    public Map<Integer, PointF> getPoints() {
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (corners.size() != 4) {
            return;
        }
        // Outline: top-left, top-right, bottom-right, bottom-left, in the picture's place.
        canvas.translate(pad, pad);
        int[] order = {0, 1, 3, 2};
        for (int i = 0; i < order.length; i++) {
            PointF from = corners.get(order[i]);
            PointF to = corners.get(order[(i + 1) % order.length]);
            canvas.drawLine(from.x, from.y, to.x, to.y, line);
        }
    }

    /** A drag moves the corner nearest to where it starts. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - pad;
        float y = event.getY() - pad;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (PointF corner : corners.values()) {
                if (dragged == null || PointF.length(corner.x - x, corner.y - y) < PointF.length(dragged.x - x, dragged.y - y)) {
                    dragged = corner;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.set(x, y);
            invalidate();
        }
        return dragged != null;
    }

    /**
     * Orders four points as 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, around their
     * centre, as the library does. Points that do not give one corner each leave fewer entries.
     */
    public static HashMap<Integer, PointF> getOrderedPoints(List<PointF> points) {
        PointF centre = new PointF();
        int size = points.size();
        for (PointF p : points) {
            centre.x += p.x / size;
            centre.y += p.y / size;
        }
        HashMap<Integer, PointF> ordered = new HashMap<>();
        for (PointF p : points) {
            int index = -1;
            if (p.x < centre.x && p.y < centre.y) {
                index = 0;
            } else if (p.x > centre.x && p.y < centre.y) {
                index = 1;
            } else if (p.x < centre.x && p.y > centre.y) {
                index = 2;
            } else if (p.x > centre.x && p.y > centre.y) {
                index = 3;
            }
            ordered.put(index, p);
        }
        return ordered;
    }
}
