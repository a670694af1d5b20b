package com.aldevan.solsavel.ringtone.dialpadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import app.dialpad.DialpadKeyListener;
import app.dispatch3.TaskRunner;

/**
 * A dialpad key. It tells its listener when it is pressed and released. With touch exploration on,
 * a long hover on the key switches its description to the long-press one (e.g. "+" on 0).
 */
public class DialpadKeyButton extends FrameLayout {
    public static final int LONG_HOVER_TIMEOUT_MS = 1000;

    public DialpadKeyListener listener;
    public CharSequence longHoverContentDescription;
    public CharSequence backupContentDescription;
    public boolean longHovered;
    private final TaskRunner longHoverRunnable;

    public DialpadKeyButton(Context context) {
        this(context, null);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        longHoverRunnable = new TaskRunner(this, 16);
    }

    /** Enters the long-hover state: the key now reads its long-press description. */
    public static void startLongHover(DialpadKeyButton button) {
        button.longHovered = true;
        button.backupContentDescription = button.getContentDescription();
        if (button.longHoverContentDescription != null) {
            button.setContentDescription(button.longHoverContentDescription);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (listener != null) {
            listener.onDialpadKeyChanged(this, pressed);
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isTouchExplorationEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    longHovered = false;
                    postDelayed(longHoverRunnable, LONG_HOVER_TIMEOUT_MS);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    removeCallbacks(longHoverRunnable);
                    if (longHovered) {
                        longHovered = false;
                        setContentDescription(backupContentDescription);
                        performLongClick();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onHoverEvent(event);
    }
}
