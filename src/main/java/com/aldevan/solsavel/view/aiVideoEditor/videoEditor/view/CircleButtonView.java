package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.callback.CallbackAdapter;
import countdown.CountdownHolder;

/**
 * The camera's record button: a circle with a progress ring. Pressing it starts recording and
 * fills the ring over maxTime seconds; letting go (or the ring filling up) stops it. The status
 * listener starts and stops the recording.
 */
public class CircleButtonView extends View {
    public int maxTimeSeconds = 60;
    public float mCurrentProgress;
    public CountdownHolder countdown;
    public CallbackAdapter statusListener;
    public boolean recording;
    ValueAnimator progressAnimator;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF ring = new RectF();

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxTime(int seconds) {
        maxTimeSeconds = seconds;
    }

    public void setmCurrentProgress(float progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public void setOnStatusChangeListener(CallbackAdapter listener) {
        statusListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? 0xFFD32F2F : 0xFFFFFFFF);
        canvas.drawCircle(cx, cy, size * 0.35f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.06f);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, size * 0.45f, paint);
        paint.setColor(0xFFD32F2F);
        ring.set(cx - size * 0.45f, cy - size * 0.45f, cx + size * 0.45f, cy + size * 0.45f);
        canvas.drawArc(ring, -90f, 360f * mCurrentProgress, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                return true;
            default:
                return true;
        }
    }

    void start() {
        if (recording) return;
        recording = true;
        if (statusListener != null) statusListener.startRecording();
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(maxTimeSeconds * 1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            setmCurrentProgress((float) animation.getAnimatedValue());
            if ((float) animation.getAnimatedValue() >= 1f) stop();
        });
        progressAnimator.start();
        invalidate();
    }

    void stop() {
        if (!recording) return;
        recording = false;
        if (progressAnimator != null) progressAnimator.cancel();
        if (statusListener != null) statusListener.stopRecording();
        setmCurrentProgress(0f);
    }
}
