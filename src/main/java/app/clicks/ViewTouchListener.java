/*
 * Touch listener whose mode picks both the type of t and the reaction. The reaction is one of
 * hiding the dialpad, cancelling a pending delayed action, tracking repeated taps, feeding gesture
 * detectors, or finishing a runner on an outside touch. Modes 0 to 3 return false, so the view's
 * own touch handling continues. Mode 4 consumes an outside touch while its runner is active, and
 * the default mode consumes every event.
 */
package app.clicks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;


import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.widget.SearchEditTextLayout;

import tasks.TapTracker;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;

    public final Object t;

    public ViewTouchListener(Object t, int i) {
        this.mode = i;
        this.t = t;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                int i = DialtactsActivity.ACTIVITY_STATE;
                ((DialtactsActivity) this.t).hideDialpadFragment(true, false);
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return false;
            }
            case 1: {
                DelayedActionHolder holder = (DelayedActionHolder) this.t;
                // Any touch, even a move, cancels the queued action before it runs.
                holder.handler.removeCallbacks(holder.delayedAction);
                return false;
            }
            case 2: {
                TapTracker tracker = (TapTracker) this.t;
                // Only a release (action 1) counts as a tap. For example, a release 200 ms after
                // the last one leaves recentTap as the previous tap set it (true) when onTap runs.
                // A release 500 ms later, or after the clock moved back, first resets it to false.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - tracker.lastTapTime;
                    // Taps more than 300 ms apart do not count as a repeated tap.
                    if (elapsed < 0L || elapsed > 300L) {
                        tracker.recentTap = false;
                    }
                    tracker.onTap();
                    tracker.recentTap = true;
                    tracker.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
            case 3: {
                ((SearchEditTextLayout) this.t).gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
            case 4: {
                PendingIntentRunner clickHandler = (PendingIntentRunner) ((OverlayHost) this.t).runner;
                // 4 is MotionEvent.ACTION_OUTSIDE
                if (clickHandler.active && motionEvent.getActionMasked() == 4) {
                    // finish(0) runs only while the runner is active; once it is not, later
                    // outside touches fall through unconsumed.
                    clickHandler.finish(0);
                    return true;
                }
                return false;
            }
            default: {
                GestureDetector gestureDetector = (GestureDetector) this.t;
                yo.k.f(gestureDetector, "$gestureDetector");
                gestureDetector.onTouchEvent(motionEvent);
                // The default mode consumes every event, so the view gets no touch handling of its
                // own beyond the gesture detector.
                return true;
            }
        }
    }
}
