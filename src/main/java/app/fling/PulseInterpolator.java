/*
 * Interpolator for a pulse that shakes by at most one dp, scaled by a bounce-shaped envelope over
 * the animation's timeline.
 */
package app.fling;

import android.content.Context;
import android.view.animation.Interpolator;

import app.share.CallLogReporter;

/**
 * Animation interpolator for the pulse effect.
 */
public final class PulseInterpolator implements Interpolator {
    public final Interpolator bounce = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public final float scale;

    public  PulseInterpolator(Context c) {
        scale = CallLogReporter.dpToPx(c, 1.0f);
    }

    @Override public final float getInterpolation(float x) {
        // The fraction is mapped onto 0 to 1833. The envelope rises from 583 to 750, stays at 1 up
        // to 1583 and falls off by 1833. At 0.5, x is 916.5, so p is 1 and the result is sin(916.5
        // × 80) × scale.
        x *= 1833;

        // Envelope: ramps up, holds, ramps down, and is zero elsewhere.
        float p;
        final Interpolator b = this.bounce;
        if (x > 583 && x < 750) {
            p = b.getInterpolation((x - 583) / 167);
        } else if (x >= 750 && x <= 1583) {
            p = 1;
        } else if (x > 1583 && x < 1833) {
            p = 1 - b.getInterpolation((x - 1583) / 250);
        } else p = 0;

        float amplitude = scale * p;

        return (float) (Math.sin(x * (p * 80)) * amplitude);
    }
}
