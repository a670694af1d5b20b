/*
 * Decides whether app events may be sent to the on-device processing service. It returns true only
 * when all of these hold: the reporter has not flagged this class, event and data usage are not
 * limited, data processing is not restricted, and RemoteServiceWrapper reports its service as
 * available. Any Throwable is reported against this class and gives false.
 */
package appevents;

import app.fensatix.FensaTixReporter;

import com.facebook.internal.Utility;
import com.facebook.FacebookSdk;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AppEventGate {
    public static final AppEventGate INSTANCE = new AppEventGate();
    public static final Set SPECIAL_EVENTS = SetsKt.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isEnabled() {
        Class<AppEventGate> cls = AppEventGate.class;
        boolean z = false;
        // When the reporter flags this class, the SDK checks are skipped and false is returned.
        if (FensaTixReporter.isReported(cls)) {
            return false;
        }
        try {
            if (FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) || Utility.isDataProcessingRestricted()) {
                return false;
            }
            Class<RemoteServiceWrapper> cls2 = RemoteServiceWrapper.class;
            boolean z2 = false;
            if (!FensaTixReporter.isReported(cls2)) {
                try {
                    // The lookup result is cached after the first call.
                    Boolean bool = RemoteServiceWrapper.isServiceAvailable();
                    // A null lookup result counts as unavailable.
                    if (bool != null) {
                        z2 = bool.booleanValue();
                    }
                } catch (Throwable th) {
                    // A lookup failure is charged to RemoteServiceWrapper and leaves z2 false, so
                    // the method returns false without reaching the outer catch.
                    FensaTixReporter.reportException(cls2, th);
                }
            }
            if (z2) {
                z = true;
            }
            return z;
        } catch (Throwable th2) {
            FensaTixReporter.reportException(cls, th2);
            return false;
        }
    }
}
