/*
 * Animator callbacks for the swipe animations of an AnswerFragment, driven by kind. Kind 1 loops
 * the bounce animation while animationState is 2, and builds a fresh animator when canceled is
 * set. Kind 0 ends the entry animation by moving state 1 to 2. Other kinds end a reset animation
 * by moving state 5 to 2 and always clear resetAnimator. The canceled flag stops the state change
 * after a cancel.
 */
package app.fling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import app.logging.Log2;

/**
 * Animator listener for the swipe animations of {@link AnswerFragment}.
 */
public final class FlingBounceListener extends AnimatorListenerAdapter {
    public final AnswerFragment owner;
    public final int kind;
    /**
     * Cancels set this for kinds 0 and 2. For kind 1 only the one-argument constructor sets it,
     * and the first bounce end clears it.
     */
    public boolean canceled;

    public FlingBounceListener(AnswerFragment owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public FlingBounceListener(AnswerFragment owner) {
        super();
        kind = 1;
        this.owner = owner;
        // Starting as canceled makes the first end build a new bounce animator instead of
        // restarting fragment.bounceAnimator as it is.
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnswerFragment fragment;
        switch (kind) {
            case 1:
                fragment = owner;
                super.onAnimationEnd(animation);
                // The loop stops once the fragment has no context or bounceAnimator has been
                // cleared.
                if (fragment.getContext() == null || fragment.bounceAnimator == null) return;
                if (fragment.animationState == 2) {
                    Log2.log(Log.VERBOSE, "FlingUpDownMethod.onAnimationEnd", "Bounce again.");
                    // A canceled animator is replaced by a fresh one.
                    if (canceled) {
                        fragment.bounceAnimator = fragment.createBounceAnimator();
                        // The new animator reports back to this listener, so its end comes here
                        // again and the loop goes on.
                        fragment.bounceAnimator.addListener(this);
                    }
                    canceled = false;
                    fragment.bounceCallback.onBounce();
                    fragment.bounceAnimator.start();

                }
                break;
            case 0:
                fragment = owner;
                super.onAnimationEnd(animation);
                if (!canceled) {
                    Log2.log(Log.INFO, "FlingUpDownMethod.onEntryAnimationDone",
                            "Swipe entry anim ends.");
                    // Only state 1 advances; if the state changed in the meantime, it is left as
                    // it is.
                    if (fragment.animationState == 1) fragment.setAnimationState(2);
                }
                break;
            default:
                fragment = owner;
                super.onAnimationEnd(animation);
                if (!canceled) {
                    if (fragment.animationState == 5)
                        fragment.setAnimationState(2);
                }
                // Cleared on every end, canceled or not.
                fragment.resetAnimator = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationCancel(animation);
                canceled = true;
                break;
            case 2:
                super.onAnimationCancel(animation);
                canceled = true;
                owner.resetAnimator = null;
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }
}
