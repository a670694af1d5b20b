package app.incall.buttons;

import android.animation.ValueAnimator;

import androidx.appcompat.app.ActionBar;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import app.hls.ActionBarController;

/**
 * Animator update listener by kind. Kind 2 slides the dialer's action bar: the animated value
 * (0 shown, 1 hidden) times the bar's height is its hide offset.
 */
public final class ListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ActionBarController controller = (ActionBarController) target;
        DialtactsActivity activity = (DialtactsActivity) controller.host;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            float value = (Float) animation.getAnimatedValue();
            actionBar.setHideOffset((int) (activity.actionBarHeight * value));
        }
    }
}
