/*
 * Waits for an animation to start, then posts TaskRunner task 11, built around this listener, to
 * run 200 ms later on the looper of the thread that started it. The target and mode fields are
 * only stored here; end and repeat do nothing.
 */
package app.editor.events;

import android.os.Handler;
import android.view.animation.Animation;

import app.dialer.DescriptorRendererVisitor;
import app.dispatch3.TaskRunner;

/**
 * Animation listener that posts a task 200 ms after the animation starts.
 */
public final class DelayedAnimationListener implements Animation.AnimationListener {

    public final DescriptorRendererVisitor target;
    public final int mode;

    public DelayedAnimationListener(DescriptorRendererVisitor target, int i) {
        this.target = target;
        this.mode = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        new Handler().postDelayed(new TaskRunner(this, 11), 200L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
