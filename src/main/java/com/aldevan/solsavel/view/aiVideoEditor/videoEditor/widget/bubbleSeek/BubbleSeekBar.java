package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.bubbleSeek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.bubble.BubbleLabelView;

/**
 * A seek bar over [min, max] whose value is shown in a bubble above the thumb while it is dragged.
 * The bubble is drawn in the bar itself (staticBubble); thumbX is the thumb's x in pixels and
 * progress the value it stands for.
 */
public class BubbleSeekBar extends View {
    public float min = 0f;
    public float max = 2f;
    public float progress;
    public float thumbX;
    public float bubbleX;
    public boolean floatType = true;
    public boolean staticBubble = true;
    public boolean bubbleVisible;
    public boolean touching;
    public BubbleLabelView bubbleView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams bubbleParams = new WindowManager.LayoutParams();
    public Object progressListener;
    public Object customSectionTextArray;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        paint.setTextSize(32f);
    }

    float left() {
        return getPaddingLeft() + 24f;
    }

    float right() {
        return getWidth() - getPaddingRight() - 24f;
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        thumbX = left() + (right() - left()) * ((progress - min) / (max - min));
        invalidate();
    }

    public float computeProgress() {
        float span = Math.max(1f, right() - left());
        return min + (max - min) * Math.max(0f, Math.min(1f, (thumbX - left()) / span));
    }

    public float computeBubbleX() {
        return thumbX;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return Math.round(progress * 100f) / 100f;
    }

    public void setCustomSectionTextArray(Object sectionTexts) {
        this.customSectionTextArray = sectionTexts;
    }

    public void setOnProgressChangedListener(Object listener) {
        this.progressListener = listener;
    }

    public void updateBubble() {
        bubbleX = computeBubbleX();
        invalidate();
    }

    /** Hides the value bubble. */
    public void dismiss() {
        bubbleVisible = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setProgress(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (56 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.7f;
        paint.setColor(0xFFBDBDBD);
        canvas.drawRect(left(), y - 3, right(), y + 3, paint);
        paint.setColor(0xFFFF6F00);
        canvas.drawRect(left(), y - 3, thumbX, y + 3, paint);
        canvas.drawCircle(thumbX, y, 14, paint);
        if (bubbleVisible) {
            String text = floatType ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress());
            canvas.drawText(text, thumbX - paint.measureText(text) / 2, y - 30, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                bubbleVisible = true;
                thumbX = Math.max(left(), Math.min(right(), event.getX()));
                progress = computeProgress();
                updateBubble();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dismiss();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
