/*
 * Contract for a swipe touch handler, covering touch input, locking and progress hooks.
 */
package app.fling;

import android.view.MotionEvent;

/**
 * Swipe touch handler.
 */
public interface SwipeCallback {
    boolean onTouchEvent(MotionEvent event);

    void setAllowIntercept(boolean allow);

    void setLocked(boolean locked);

    void onSettle();

    void onProgress(float progress);
}
