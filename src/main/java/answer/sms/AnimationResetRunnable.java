/*
 * Returns the video answer screen's swipe control to its resting state. Any running slide
 * animation is cancelled, the slide is moved back to 0, the controller is marked idle and any
 * active tracking is ended through its callback. The hint view then fades back to full opacity.
 * Every kind value, including 0, runs the same steps.
 */
package answer.sms;

import android.animation.Animator;

import swipe.SlideController;

public final class AnimationResetRunnable implements Runnable {

    /**
     * Selects the switch branch in run(); both branches do identical work, so any value gives the
     * same reset.
     */
    public final int kind;

    public final VideoAnswerFragment target;

    public AnimationResetRunnable(final int kind, final VideoAnswerFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                VideoAnswerFragment target = this.target;
                SlideController slideController = target.swipeView.slideController;
                Animator valueAnimator = slideController.animator;
                // The animator is null when no slide animation has been created. Cancelling it
                // first keeps a running animation from moving the slide again after moveTo() sets
                // it to 0.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                slideController.moveTo(0.0f, true, false);
                slideController.idle = true;
                // onTrackingStopped() fires only when tracking was on. The flag is then cleared,
                // so a second run does not notify the callback again.
                if (slideController.tracking) {
                    slideController.callback.onTrackingStopped();
                    slideController.tracking = false;
                }
                // Brings the hint back to full opacity after the reset, whatever its alpha was
                // before.
                target.hintView.animate().alpha(1.0f);
                return;
            case 0:
                VideoAnswerFragment target2 = this.target;
                SlideController slideController2 = target2.swipeView.slideController;
                Animator valueAnimator2 = slideController2.animator;
                if (valueAnimator2 != null) {
                    valueAnimator2.cancel();
                }
                slideController2.moveTo(0.0f, true, false);
                slideController2.idle = true;
                if (slideController2.tracking) {
                    slideController2.callback.onTrackingStopped();
                    slideController2.tracking = false;
                }
                target2.hintView.animate().alpha(1.0f);
                return;
        }
    }
}
