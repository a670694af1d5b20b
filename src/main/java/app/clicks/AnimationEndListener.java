/*
 * Animation listener that acts only when an animation ends, with the mode choosing the target.
 * Mode 0 enters the search UI with the activity's stored query unless it is already there. Mode 1
 * commits hiding the dialpad fragment, and any other mode tells an in-call activity helper that
 * the animation finished. The start and repeat callbacks do nothing.
 */
package app.clicks;

import android.view.animation.Animation;

import com.aldevan.solsavel.incallui.InCallActivityCommon;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int mode;

    /**
     * t is cast according to the mode only when an animation ends, so a mismatched object and mode
     * throws ClassCastException then, not at construction.
     */
    public final Object t;

    public AnimationEndListener(Object t, int i) {
        this.mode = i;
        this.t = t;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Mode 0 uses the query already stored on the activity rather than reading the search box,
        // unlike the search-box click path.
        switch (this.mode) {
            case 0: {
                DialtactsActivity dialpadFragment = (DialtactsActivity) this.t;
                int i = DialtactsActivity.ACTIVITY_STATE;
                if (!dialpadFragment.isInSearchUi()) {
                    dialpadFragment.enterSearchUi(dialpadFragment.searchQuery, true, false);
                    return;
                }
                return;
            }
            case 1: {
                int i = DialtactsActivity.ACTIVITY_STATE;
                ((DialtactsActivity) this.t).commitDialpadFragmentHide();
                return;
            }
            default: {
                ((InCallActivityCommon) this.t).onAnimationFinished();
                return;
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
