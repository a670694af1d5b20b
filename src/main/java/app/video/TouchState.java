/*
 * Mutable per-touch record holding a fixed index plus the last touch x, a position and a value;
 * toString prints the three floats.
 */
package app.video;

public final class TouchState {
    public final int index;
    public float lastTouchX;
    public float pos;
    public float value;

    public TouchState(int i) {
        this.index = i;
    }

    @Override
    public final String toString() {
        return "value: " + this.value + "pos: " + this.pos + "lastTouchX: " + this.lastTouchX;
    }
}
