package anim;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * One of the material motion curves, read from a lookup table: kind 0 fast out linear in, 1 fast
 * out slow in, any other kind linear out slow in.
 */
public final class TableInterpolator implements TimeInterpolator {
    private final TimeInterpolator curve;

    public TableInterpolator(int kind) {
        switch (kind) {
            case 0:
                curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                curve = new FastOutSlowInInterpolator();
                break;
            default:
                curve = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
