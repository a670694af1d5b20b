package touch;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

/**
 * One measure of whether a touch on the call screen looks like a real gesture (pointer count,
 * time near the proximity sensor...): it watches the touch and sensor events and gives a score,
 * where higher means more likely accidental.
 */
public abstract class CallerInfo {
    /** Which kind of measure this is. */
    public final int kind;
    /** Whether the measure is used. */
    public final boolean enabled;

    public CallerInfo(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    public abstract float getScore();

    public void onTouchEvent(MotionEvent motionEvent) {
    }

    public void onSensorEvent(SensorEvent sensorEvent) {
    }
}
