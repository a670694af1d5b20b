/*
 * Animator callbacks for an AnswerFragment, with the behaviour picked by kind. Kind 0 swaps two
 * views when the animation ends. Kind 1 carries a pending animation state: a cancel drops it, and
 * a normal end applies it through setAnimationState. Kind 2 pivots targetView at its bottom edge
 * while it runs, and the end handler recenters the pivot for every kind other than 0 and 1.
 */
package app.fling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener for {@link AnswerFragment}; {@code kind} selects the behaviour.
 */
public final class FlingAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AnswerFragment owner;

    public FlingAnimatorListener(AnswerFragment owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationCancel(animation);
                return;
            case 1:
                // Android still calls onAnimationEnd after a cancel, so zeroing the state here
                // makes that end call skip applying it.
                owner.pendingState = 0;
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                super.onAnimationStart(animation);
                View c = owner.targetView;
                // The pivot sits at the bottom edge, so a view 200 px tall pivots at 200.
                c.setPivotY(c.getHeight());
                return;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationEnd(animation);
                owner.outgoingView.setVisibility(View.GONE);
                owner.incomingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                int oldState = owner.pendingState;
                // Zero means nothing is pending. The fields are reset before setAnimationState
                // runs, so that call sees no pending state and no settle animator.
                if (oldState != 0) {
                    owner.pendingState = 0;
                    owner.settleAnimator = null;
                    owner.setAnimationState(oldState);
                }
                break;
            default:
                super.onAnimationEnd(animation);
                View c1 = owner.targetView;
                // Integer division puts the pivot back at the middle: 200 gives 100, and 201 also
                // gives 100.
                c1.setPivotY(c1.getHeight() / 2);
        }
    }
}
