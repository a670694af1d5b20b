package app.util;

import android.os.Handler;
import android.os.Looper;

/** The shared main-thread Handler (the dialer's UI-thread handler). */
public final class ErrorLogger {

    private static Handler mainHandler;

    private ErrorLogger() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
