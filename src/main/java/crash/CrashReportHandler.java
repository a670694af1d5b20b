/*
 * Handles uncaught exceptions: it saves a crash report when any stack frame of the exception or
 * one of its causes passes HelperUtils.isReportable, and then forwards to the handler it wraps.
 * The report is built from the top-level exception even when the matching frame belongs to a
 * cause. At most one report is saved per exception.
 */
package crash;

import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import app.helper.HelperUtils;
import com.facebook.internal.instrument.InstrumentData.Builder;

import tasks.ActionDispatcher;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static CrashReportHandler instance;
    public static final ActionDispatcher action = new ActionDispatcher(17);
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defHandler) {
        this.defaultHandler = defHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Throwable last = null;
        // Walks the cause chain and reports once, at the first matching stack frame.
        outer:
        for (Throwable trace = e; !(trace == null || trace == last); trace = trace.getCause()) {
            StackTraceElement[] stackTrace = trace.getStackTrace();
            int length = stackTrace.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                if (HelperUtils.isReportable(stackTrace[i])) {
                    ExceptionAnalyzer.execute(e);
                    Builder.build(e, InstrumentData.Type.CrashReport).save();
                    break outer;
                }
                i++;
            }
            last = trace;
        }
        // Forwarding happens whether or not a report was saved, so the wrapped handler still sees
        // every exception.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        }
    }
}
