/*
 * Animator listener that sets a view's visibility and alpha at the start, end or cancel of a fade,
 * and notifies an optional callback. Mode 0 serves a fade-out: the view is hidden when the fade
 * ends or is cancelled. Mode 1, which any other value also follows except at start, serves a
 * fade-in: the view is shown at start and left fully opaque on cancel.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.callinfo.CallInfoUtils;

public final class FadeOutListener extends AnimatorListenerAdapter {
    /**
     * Selects fade-out (0) or fade-in (1) handling in each callback and is fixed for the
     * listener's life.
     */
    public final int mode;
    public final View view;
    /**
     * May be null; every callback checks it before use.
     */
    public final CallInfoUtils callback;

    public FadeOutListener(View view, CallInfoUtils callback, int mode) {
        this.mode = mode;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onRelease();
                }
                break;
            case 1:
            default:
                if (callback != null) {
                    callback.onRelease();
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                view.setAlpha(0);
                if (callback != null) {
                    // A cancelled fade calls onInit, where a finished one calls onRelease.
                    callback.onInit();
                }
                break;
            case 1:
            default:
                view.setAlpha(1);
                if (callback != null) {
                    callback.onInit();
                }
                break;
        }
    }
}
