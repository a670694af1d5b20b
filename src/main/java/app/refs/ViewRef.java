package app.refs;

import android.view.View;

/** A view taking part in a transition, with its place when the transition starts. */
public final class ViewRef {
    public final View view;
    public final float x;
    public final float y;

    public ViewRef(View view) {
        this.view = view;
        this.x = view.getX();
        this.y = view.getY();
    }
}
