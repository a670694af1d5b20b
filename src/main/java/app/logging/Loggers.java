package app.logging;

import android.content.Context;
import android.util.Log;

import app.analytics.EventLogger;

/** Hands out the event logger; events go to logcat. */
public final class Loggers {
    private static final EventLogger LOGGER = type -> Log.d("Loggers", "event " + type);

    private Loggers() {
    }

    public static EventLogger get(Context context) {
        return LOGGER;
    }

    public static EventLogger getLogger(Context context) {
        return LOGGER;
    }

    public static EventLogger forContext(Context context) {
        return LOGGER;
    }

    public static EventLogger of(Context context) {
        return LOGGER;
    }
}
