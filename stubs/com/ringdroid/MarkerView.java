// Stand-in for ringdroid's com.ringdroid.MarkerView (the audio editor's start/end marker, copied
// into the app and not served by any registry; one customised copy was named
// com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.MarkerView): a focusable image view that
// reports touch, drag, focus and key events to its listener. The listener methods carry the names
// of the app's fullest copy; each has an empty default, as the app's copies implement subsets.
package com.ringdroid;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MarkerView extends ImageView {
    public interface MarkerListener {
        /** Touch down (raw x). */
        default void onDragStart(float x) {
        }

        /** Touch move (raw x). */
        default void onDragMove(MarkerView marker, float x) {
        }

        /** Touch up. */
        default void onMarkerReleased(MarkerView marker) {
        }

        /** The marker got the focus. */
        default void onMarkerTapped(MarkerView marker) {
        }

        /** D-pad left, by a velocity that grows while the key is held. */
        default void onMarkerMoved(MarkerView marker, int velocity) {
        }

        /** D-pad right. */
        default void onMarkerNudge(MarkerView marker, int velocity) {
        }

        /** Key up. */
        default void onDragEnd() {
        }
    }

    private int velocity;
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // raw x, because this view itself moves while it is dragged
                listener.onDragStart(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDragMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onMarkerReleased(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.onMarkerTapped(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        velocity++;
        int v = (int) Math.sqrt(1 + velocity / 2);
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.onMarkerMoved(this, v);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.onMarkerNudge(this, v);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        velocity = 0;
        if (listener != null) {
            listener.onDragEnd();
        }
        return super.onKeyUp(keyCode, event);
    }
}
