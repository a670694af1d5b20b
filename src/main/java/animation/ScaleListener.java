/*
 * Animator listener for scale animations that fixes a view's visibility and scale around a
 * scale-in (mode 0) or a scale-out (mode 1, also used for any other value). A cancelled scale-in
 * snaps to full size and a cancelled scale-out hides the view at zero scale, so neither is left
 * part-way.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleListener extends AnimatorListenerAdapter {

    public final int mode;
    public final View view;

    public ScaleListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                view.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                // Made visible before the first frame so the growing view can be seen.
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
            case 1:
            default:
                view.setVisibility(View.GONE);
                view.setScaleX(0f);
                view.setScaleY(0f);
                break;
        }
    }
}
