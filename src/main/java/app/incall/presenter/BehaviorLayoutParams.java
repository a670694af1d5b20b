package app.incall.presenter;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout child's layout parameters with its behavior also in field a, as
 * CallHandler's inset listener reads it.
 */
public class BehaviorLayoutParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior a;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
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
