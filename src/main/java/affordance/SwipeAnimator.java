package affordance;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.aldevan.solsavel.incallui.answer.impl.affordance.SwipeButtonView;

/**
 * The hint animation of the answer screen: the swipe handle nudges toward the answer (right) or
 * the decline (left) button and back.
 */
public class SwipeAnimator {
    public final SwipeButtonView leftIcon;
    public final SwipeButtonView rightIcon;
    public final View hintTarget;
    public Animator runningAnimator;
    public SwipeButtonView hintButton;

    public SwipeAnimator(View hintTarget, SwipeButtonView leftIcon, SwipeButtonView rightIcon) {
        this.hintTarget = hintTarget;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /** Moves the target a quarter of its width toward the chosen side and back; null without a target. */
    public ValueAnimator createHintAnimator(View target, boolean right) {
        if (target == null) {
            return null;
        }
        float distance = target.getWidth() / 4f * (right ? 1 : -1);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance, 0f);
        animator.addUpdateListener(a -> target.setTranslationX((Float) a.getAnimatedValue()));
        return animator;
    }
}
