package app.fensatix;

import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import app.helper.HelperUtils;

public abstract class FensaTixReporter {

  /**
   * Weak keys, so remembering an object does not keep it alive.
   */
  public static final Set reportedObjects = Collections.newSetFromMap(new WeakHashMap());
  public static boolean enabled;

  /** Remembers the failing object and, when automatic event logging is on, records a crash report. */
  public static final void reportException(Object object, Throwable throwable) {
    // While disabled nothing is recorded, so isReported stays false for new objects.
    if (enabled) {
      reportedObjects.add(object);
      if (FacebookSdk.getAutoLogAppEventsEnabled()) {
        ExceptionAnalyzer.execute(throwable);
        HelperUtils.createCrashReport(throwable, InstrumentData.Type.CrashShield).save();
      }
    }
  }

  public static final boolean isReported(Object object) {
    return reportedObjects.contains(object);
  }

  /** isReported under the name app.incall.buttons.DispatchRunnable uses. */
  public static final boolean isCrashing(Object object) {
    return isReported(object);
  }

  /** reportException under the name app.incall.buttons.DispatchRunnable uses. */
  public static final void handle(Object object, Throwable throwable) {
    reportException(object, throwable);
  }
}
