package app.task;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate of a checkable view (kind 5: the in-call CheckableImageButton): events
 * and node info carry the view's checked state.
 */
public final class AudioItemViewHolder extends AccessibilityDelegateCompat {
    public final Checkable view;
    public final int kind;

    public AudioItemViewHolder(Checkable view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(view.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(view.isChecked());
    }
}
