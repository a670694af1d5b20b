/*
 * Static helpers that run fades and scales on a view's ViewPropertyAnimator. Each first cancels
 * whatever that animator was doing, then starts a fresh animation on a hardware layer. Fades
 * attach a FadeOutListener so that visibility and the callback follow the fade.
 */
package animation;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import search.ChoiceBinder;

public abstract class ViewAnimations {

    /**
     * Cubic-bezier curves given as control points (x1, y1, x2, y2); this one starts fast and eases
     * into the end.
     */
    public static final PathInterpolator decelerateInterpolator = new PathInterpolator(0, 0, 0.2f, 1);

    /**
     * Starts slowly and leaves at full speed.
     */
    public static final PathInterpolator accelerateInterpolator = new PathInterpolator(0.4f, 0, 1, 1);

    public static final PathInterpolator standardInterpolator = new PathInterpolator(0.4f, 0, 0.2f, 1);

    public static void fadeIn(View view, int duration, int startDelay, ChoiceBinder callback) {
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        // Alpha is reset after the cancel, whose listener sets the old fade's end alpha, so every
        // fade-in starts fully transparent.
        view.setAlpha(0f);
        animator.setStartDelay(startDelay);
        animator.alpha(1f).withLayer().setListener(new FadeOutListener(view, callback, 1));
        // Passing -1 keeps the animator's current duration.
        if (duration != -1) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    public static void fadeOut(View view, int duration, ChoiceBinder callback) {
        view.setAlpha(1f);
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        animator.alpha(0).withLayer().setListener(new FadeOutListener(view, callback, 0));
        if (duration != -1) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    public static void animateScale(View view, int startScale, int endScale, int duration,
                                    int startDelay, AnimatorListenerAdapter listener, Interpolator interpolator) {
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        // Set after the cancel so that a cancelled listener cannot overwrite the new starting
        // scale. The scale is an int, so only whole-number scales such as 0 or 1 can be given.
        view.setScaleX(startScale);
        view.setScaleY(startScale);
        animator.setInterpolator(interpolator).scaleX(endScale).scaleY(endScale)
                .setListener(listener).withLayer();
        if (duration != -1) {
            animator.setDuration(duration);
        }
        animator.setStartDelay(startDelay);
        animator.start();
    }
}
