/*
 * Counts the pointers in a touch sequence and scores the gesture as (pointers − 1) squared; three
 * fingers give 4.
 */
package touch;

import android.view.MotionEvent;

public final class PointerCountGesture extends CallerInfo
{
	public int pointerCount;

	public PointerCountGesture(int i, boolean flag)
	{
		super(i, flag);
	}

	@Override
	public final float getScore()
	{
		// A single pointer scores 0 and two pointers score 1.
		return (this.pointerCount - 1) * (this.pointerCount - 1);
	}

	@Override
	public final void onTouchEvent(MotionEvent motionEvent)
	{
		int i = motionEvent.getActionMasked();
		// 0 = ACTION_DOWN, 5 = ACTION_POINTER_DOWN
		if (i == 0)
			this.pointerCount = 1;
		if (i == 5)
			this.pointerCount++;
	}
}
