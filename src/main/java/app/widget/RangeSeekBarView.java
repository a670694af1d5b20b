package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import trim.TrimRangeListener;

/**
 * The trimmer's two-thumb range bar over [absoluteMin, absoluteMax] milliseconds. Dragging a thumb
 * keeps the range at least minShootTime long and reports it to the listener (while dragging only
 * when notifyWhileDragging is set). startSeconds and endSeconds are shown as labels.
 */
public class RangeSeekBarView extends View {
    public final long absoluteMin;
    public final long absoluteMax;
    public long selectedMin;
    public long selectedMax;
    public long startSeconds;
    public long endSeconds;
    public long minShootTime;
    public boolean notifyWhileDragging;
    public TrimRangeListener listener;
    int pressedThumb;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        paint.setTextSize(28f);
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        this.notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(TrimRangeListener listener) {
        this.listener = listener;
    }

    float xOf(long value) {
        float span = Math.max(1, absoluteMax - absoluteMin);
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * ((value - absoluteMin) / span);
    }

    long valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return absoluteMin + (long) (fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (48 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(getPaddingLeft(), y - 3, getWidth() - getPaddingRight(), y + 3, paint);
        paint.setColor(0xFFFF6F00);
        canvas.drawRect(xOf(selectedMin), y - 5, xOf(selectedMax), y + 5, paint);
        canvas.drawCircle(xOf(selectedMin), y, 14, paint);
        canvas.drawCircle(xOf(selectedMax), y, 14, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(startSeconds + "s", xOf(selectedMin), paint.getTextSize(), paint);
        canvas.drawText(endSeconds + "s", Math.max(xOf(selectedMin) + 40, xOf(selectedMax) - 40), paint.getTextSize(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                if (notifyWhileDragging) report();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(value);
                report();
                pressedThumb = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    void move(long value) {
        if (pressedThumb == 1) {
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minShootTime));
        } else if (pressedThumb == 2) {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minShootTime));
        }
        invalidate();
    }

    void report() {
        if (listener != null && pressedThumb != 0) {
            listener.updateTrimRange(pressedThumb, pressedThumb == 1 ? 1 : 0, selectedMin, selectedMax);
        }
    }
}
