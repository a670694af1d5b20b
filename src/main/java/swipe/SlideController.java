package swipe;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Follows a horizontal drag of a view: released past a third of its width to the right it
 * completes toward answering, to the left toward declining; otherwise it springs back.
 */
public class SlideController implements View.OnTouchListener {
    /** Told when a drag starts, stops and completes. */
    public interface Callback {
        void onTrackingStarted();

        void onTrackingStopped();

        void onSlideComplete(boolean towardsRight);
    }

    public final View view;
    public final Callback callback;
    public Animator animator;
    public boolean idle = true;
    public boolean tracking;
    private float downX;

    public SlideController(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                downX = event.getRawX();
                tracking = true;
                idle = false;
                callback.onTrackingStarted();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX() - downX, false, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = event.getRawX() - downX;
                float threshold = Math.max(1, view.getWidth()) / 3f;
                tracking = false;
                callback.onTrackingStopped();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > threshold) {
                    callback.onSlideComplete(offset > 0);
                }
                moveTo(0f, true, false);
                idle = true;
                return true;
            default:
                return false;
        }
    }

    /** Puts the view at the offset, animated or at once; with notify a drag at rest counts as stopped. */
    public void moveTo(float offset, boolean animate, boolean notify) {
        if (animate) {
            ValueAnimator a = ValueAnimator.ofFloat(view.getTranslationX(), offset);
            a.addUpdateListener(u -> view.setTranslationX((Float) u.getAnimatedValue()));
            a.setDuration(200L);
            animator = a;
            a.start();
        } else {
            view.setTranslationX(offset);
        }
        if (notify && offset == 0f) {
            callback.onTrackingStopped();
        }
    }
}
