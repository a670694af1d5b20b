/*
 * Draws a thin horizontal progress bar: a filled rectangle from the left edge to progressWidth,
 * tipped by an 8 dp gradient. ResendCountdownTimer in mode 0 advances progressWidth on each tick,
 * and AnimatorUpdateHandler in mode 0 fades the gradient; both hold this view only through a
 * WeakReference.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class CountdownBarView extends View {
    public final AnimatorUpdateHandler updateListener;
    public final Paint paint;
    public final GradientDrawable gradient;
    public ValueAnimator animator;
    public ResendCountdownTimer ticker;
    public long maxTime;
    public float progressWidth;

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, this.progressWidth, getMeasuredHeight(), paint);
        float left = this.progressWidth;
        // 8 dp in pixels, rounded; at density 2.75 this is 22 + 0.5, truncated to 22.
        int dp8 = (int) (8 * getContext().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        int right = (int) (left + dp8);
        int measuredHeight = getMeasuredHeight();

        gradient.setBounds((int) left, 0, right, measuredHeight);
        gradient.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever size the parent offers; height is always 4 dp regardless of the height
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (4 * getContext().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f));
    }

    public CountdownBarView(Context context) {
        super(context);

        this.updateListener = new AnimatorUpdateHandler();
        this.updateListener.target = new WeakReference(this);

        // Flag 1 is ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#ff7600"));
        // The gradient runs from opaque white (-1) on the left to the bar color on the right.
        gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-1, Color.parseColor("#ff7600")});
    }

    /** The cap in milliseconds as an int (TaskRunnable kind 9 passes seconds * 1000). */
    public void setMaxTime(int maxTime) {
        setMaxTime((long) maxTime);
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
        // Each call replaces the previous ticker with a fresh one that ticks every 10 ms; it is
        // not started here.
        ResendCountdownTimer ticker = new ResendCountdownTimer(this.maxTime, 10L);
        ticker.target = new WeakReference(this);
        this.ticker = ticker;
    }
}
