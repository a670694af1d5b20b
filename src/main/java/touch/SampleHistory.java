/*
 * Holds a sample list with a scale and a level, plus start and last times that the constructor
 * both sets from its time argument.
 */
package touch;

import java.util.ArrayList;

public final class SampleHistory
{
	public float level;
	public long lastTime;
	public final float scale;
	public final ArrayList samples;
	public final long startTime;

	public SampleHistory(long l, float f)
	{
		samples = new ArrayList();
		scale = f;
		lastTime = l;
		startTime = l;
	}
}
