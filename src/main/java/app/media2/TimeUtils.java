/*
 * Formats durations as minutes and seconds, and reads a monotonic millisecond clock.
 */
package app.media2;

import android.graphics.Color;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
    public static final int NO_POSITION;

    static {
        NO_POSITION = 0;
        Color.parseColor("#22000000");
        Color.parseColor("#face15");
    }

    /**
     * Minutes are not capped at 59: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
     */
    public static String formatDuration(long millis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return String.format(
                "%02d:%02d",
                timeUnit.toMinutes(millis),
                timeUnit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millis)));
    }

    /**
     * Based on nanoTime, so it suits intervals but not epoch time.
     */
    public static long currentTimeMillis() {
        return System.nanoTime() / 1000000L;
    }

}
