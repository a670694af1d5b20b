/*
 * Declares four operations an implementer provides: binding inflated views into a parent with a
 * title TextView, starting an animation, resetting state and releasing resources.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public interface ViewBinder {
    public void bindViews(LayoutInflater inflater, ViewGroup parent, View view, TextView title);
    public void startAnimation();
    public void resetState();
    public void releaseResources();
}
