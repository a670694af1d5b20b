package actions;

import app.logging.Log2;

/** Log lines of the in-call tone player, tagged with the player's class. */
public final class ToneLogger {
    private ToneLogger() {
    }

    public static String describe(Object host) {
        return host.getClass().getSimpleName();
    }

    public static void logInfo(Object host, String msg) {
        Log2.info(describe(host), msg);
    }
}
