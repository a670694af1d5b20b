/*
 * Animator callbacks that change the visibility of a call-subject dialog's history list around an
 * animation, reaching the dialog through the holder's target. Mode 0 makes the list VISIBLE as the
 * animation starts, mode 1 sets it GONE once the animation ends, and other modes only forward to
 * the adapter.
 */
package dialer.subject;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.aldevan.solsavel.common.dialog.CallSubjectDialog;

import app.executor.DialogHolder;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final DialogHolder owner;

    public VisibilityAnimatorListener(DialogHolder dialogHolder, int mode) {
        this.mode = mode;
        this.owner = dialogHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            // In both active modes the holder's target is cast without a check, so it must be a
            // CallSubjectDialog.
            case 1:
                super.onAnimationEnd(animator);
                ((CallSubjectDialog) this.owner.target).historyList.setVisibility(8);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationStart(animator);
                ((CallSubjectDialog) this.owner.target).historyList.setVisibility(0);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
