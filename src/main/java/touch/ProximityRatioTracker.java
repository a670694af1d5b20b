/*
 * Measures what share of a touch gesture the proximity sensor reported "near" and scores 2 when
 * that share is at least 0.1, otherwise 0. onTouchEvent starts timing at ACTION_DOWN and closes it
 * at up or cancel. onSensorEvent adds the time spent near between readings. All times are in
 * nanoseconds, with touch times converted from milliseconds.
 */
package touch;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

public final class ProximityRatioTracker extends CallerInfo
{
	public long downTimeNanos;
	public long lastProximityNanos;
	/**
	 * Sum of the near intervals since the last down.
	 */
	public long nearDurationNanos;
	public boolean near;
	public float nearRatio;

	public ProximityRatioTracker(int i, boolean flag)
	{
		super(i, flag);
	}

	@Override
	public final float getScore()
	{
		return this.nearRatio >= 0.1F ? 2 : 0;
	}

	@Override
	public final void onSensorEvent(SensorEvent sensorEvent)
	{
		boolean flag = false;
		// 8 = Sensor.TYPE_PROXIMITY
		if (sensorEvent.sensor.getType() == 8)
		{
			// Counts as near when the reading is below the sensor's maximum range.
			if (sensorEvent.values[0] < sensorEvent.sensor.getMaximumRange())
				flag = true;
			long l = sensorEvent.timestamp;
			// Readings not later than the last mark add no time but still update near. The mark
			// moves only on a near reading, so each interval runs from a near reading to the next
			// event.
			if (l > lastProximityNanos)
			{
				if (near)
					nearDurationNanos = l - lastProximityNanos + nearDurationNanos;
				if (flag)
					lastProximityNanos = l;
			}
			near = flag;
		}
	}

	@Override
	public final void onTouchEvent(MotionEvent motionEvent)
	{
		int i = motionEvent.getActionMasked();
		if (i == 0)
		{
			downTimeNanos = TimeUnit.MILLISECONDS.toNanos(motionEvent.getEventTime());
			lastProximityNanos = TimeUnit.MILLISECONDS.toNanos(motionEvent.getEventTime());
			nearDurationNanos = 0;
		}
		// On ACTION_UP or ACTION_CANCEL, close the current interval and compute the near ratio
		if (i == 1 || i == 3)
		{
			boolean flag = near;
			long l = TimeUnit.MILLISECONDS.toNanos(motionEvent.getEventTime());
			if (l > lastProximityNanos)
			{
				if (near)
					nearDurationNanos = l - lastProximityNanos + nearDurationNanos;
				if (flag)
					lastProximityNanos = l;
			}
			near = flag;
			// Total gesture length from down to up or cancel.
			l = TimeUnit.MILLISECONDS.toNanos(motionEvent.getEventTime()) - downTimeNanos;
			// A zero-length gesture would divide by zero, so the ratio is set to 1 or 0 from the
			// current near state.
			if (l == 0)
			{
				nearRatio = near ? 1.0F : 0.0F;
				return;
			}
			// For example, down at 0 ms and near from 100 ms until up at 1000 ms gives 900/1000 =
			// 0.9, so getScore returns 2.
			nearRatio = (float) nearDurationNanos / (float) l;
		}
	}
}
