package app.share;

import android.content.Context;

/** Helper the shrinker left under this name: density-independent pixels to pixels. */
public final class CallLogReporter {

    private CallLogReporter() {
    }

    /** dp times the display density, e.g. 16 dp is 32 px at density 2. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
