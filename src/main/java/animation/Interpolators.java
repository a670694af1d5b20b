package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The motion curves of the call screens.
 */
public final class Interpolators {
    /** Starts fast and slows to a stop. */
    public static final Interpolator easeOut = new PathInterpolator(0f, 0f, 0.2f, 1f);

    private Interpolators() {
    }
}
