/*
 * Eases animation progress along a decaying cosine that starts at 0, can swing past 1, and settles
 * toward 1.
 */
package app.editor.events;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public final double decay;
    public final double frequency;

    public DampedCosineInterpolator(double d, double d2) {
        this.decay = d;
        this.frequency = d2;
    }

    // 1 - e^(-t / decay) * cos(frequency * t)
    @Override
    public final float getInterpolation(float f) {
        // At f = 0 this factor is -1, so the result starts at exactly 0.
        double d = Math.pow(2.718281828459045, -f / this.decay) * -1.0;
        return (float) (Math.cos(this.frequency * f) * d + 1.0);
    }
}
