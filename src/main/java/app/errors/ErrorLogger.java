package app.errors;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * What a failed Rx subscribe does with its error before wrapping it: fatal errors go straight up,
 * the rest goes to RxJavaPlugins.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void report(Throwable error) {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(error);
    }

    public static void handleFatal(Throwable error) {
        report(error);
    }
}
