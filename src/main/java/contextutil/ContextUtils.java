package contextutil;

import android.app.Activity;
import android.content.Context;

/** Helper the shrinker left under this name. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** True for an activity that is finishing or destroyed; false for any other context or null. */
    public static boolean isDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
