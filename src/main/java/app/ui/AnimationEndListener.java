/*
 * Animator listener whose end callback ends in the AnimatorListenerAdapter implementation for
 * every variant. Only variant 0 makes one extra call, with the label animation, before it.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int variant;

    public AnimationEndListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                yo.k.f(animator, "animation");
                super.onAnimationEnd(animator);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
