package app.incall.presenter;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout child's layout parameters with its behavior also in field a, as
 * CallHandler's inset listener reads it.
 */
public class f_2 extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior a;

    public f_2(int width, int height) {
        super(width, height);
    }

    public f_2(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof CoordinatorLayout.LayoutParams) {
            a = ((CoordinatorLayout.LayoutParams) source).getBehavior();
        }
    }

    @Override
    public void setBehavior(CoordinatorLayout.Behavior behavior) {
        super.setBehavior(behavior);
        a = behavior;
    }
}
