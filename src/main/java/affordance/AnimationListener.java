package affordance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the swipe animator's running hint when the hint animation ends (kind 0).
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SwipeAnimator animator;
    public final boolean right;

    public AnimationListener(int kind, SwipeAnimator animator, boolean right) {
        this.kind = kind;
        this.animator = animator;
        this.right = right;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animator.runningAnimator == animation) {
            animator.runningAnimator = null;
            animator.hintButton = null;
        }
    }
}
