/*
 * Animation listener that, when an animation starts, schedules a TaskRunner built with this
 * listener and code 12 to run 500 ms later; end and repeat events are ignored.
 */
package app.editor.events;

import android.os.Handler;
import android.view.animation.Animation;

import app.callback.CallbackAdapter;
import app.dispatch3.TaskRunner;
import app.editor.actions.ActionRunnable;

public final class DelayedStartAnimationListener implements Animation.AnimationListener {
    
    public final CallbackAdapter listener;
    public final ActionRunnable task;

    public DelayedStartAnimationListener(CallbackAdapter listener, ActionRunnable task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // new Handler() binds to the calling thread's Looper, so the task runs on the thread that
        // started the animation and throws if that thread has no Looper.
        new Handler().postDelayed(new TaskRunner(this, 12), 500L);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
