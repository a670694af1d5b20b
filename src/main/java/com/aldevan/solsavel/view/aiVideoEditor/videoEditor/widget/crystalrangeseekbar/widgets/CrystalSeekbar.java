package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.seekbar.RangeChangeListener;
import app.seekbar.SeekbarChangeListener;

/**
 * The trimmer's seekbar over 0..maxValue (milliseconds). With a range listener it has two thumbs,
 * minStartValue and position (the range's start and end); otherwise one thumb at position, or at
 * minStartValue when playback moves it. Values set from code take effect on apply().
 */
public class CrystalSeekbar extends View {
    public int maxValue = 100;
    public int minStartValue;
    public int position;
    public SeekbarChangeListener changeListener;
    public RangeChangeListener rangeListener;
    final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean draggingStart;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFF9E9E9E);
        thumb.setColor(0xFFFF6F00);
    }

    /** Redraws with the values set on the fields. */
    public CrystalSeekbar apply() {
        minStartValue = Math.max(0, Math.min(minStartValue, maxValue));
        position = Math.max(0, Math.min(position, maxValue));
        invalidate();
        return this;
    }

    float xOf(int value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (maxValue <= 0 ? 0 : width * value / maxValue);
    }

    int valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return Math.max(0, Math.min(maxValue, Math.round((x - getPaddingLeft()) / width * maxValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2.0f;
        float radius = Math.max(4, getHeight() / 4.0f);
        canvas.drawRect(getPaddingLeft(), y - 2, getWidth() - getPaddingRight(), y + 2, track);
        if (rangeListener != null) {
            canvas.drawRect(xOf(minStartValue), y - 4, xOf(position), y + 4, thumb);
            canvas.drawCircle(xOf(minStartValue), y, radius, thumb);
        }
        canvas.drawCircle(xOf(rangeListener == null && minStartValue != position ? minStartValue : position), y, radius, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingStart = rangeListener != null
                        && Math.abs(value - minStartValue) <= Math.abs(value - position);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    minStartValue = Math.min(value, position);
                } else {
                    position = rangeListener != null ? Math.max(value, minStartValue) : value;
                    minStartValue = rangeListener != null ? minStartValue : position;
                }
                invalidate();
                if (rangeListener != null) {
                    rangeListener.onRangeChanged((long) minStartValue, (long) position);
                } else if (changeListener != null) {
                    changeListener.onValueChanged((long) position);
                }
                return true;
            default:
                return true;
        }
    }
}
