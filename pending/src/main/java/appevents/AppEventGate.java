package appevents;

import app.fensatix.FensaTixReporter;

import com.facebook.internal.Utility;
import com.facebook.y_2;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AppEventGate {
    public static final AppEventGate INSTANCE = new AppEventGate();
    public static final Set SPECIAL_EVENTS = SetsKt.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    /**
     * True only when no exception has been reported for this class, neither check below blocks it,
     * and the cached settings lookup is true. Any Throwable yields false.
     */
    public static final boolean isEnabled() {
        AnswerFragment answerFragment = AnswerFragment.INSTANCE;
        Class<AppEventGate> cls = AppEventGate.class;
        boolean z = false;
        if (FensaTixReporter.isReported(cls)) {
            return false;
        }
        try {
            if (y_2.g(y_2.a()) || Utility.isDataProcessingRestricted()) {
                return false;
            }
            Class<AnswerFragment> cls2 = AnswerFragment.class;
            boolean z2 = false;
            if (!FensaTixReporter.isReported(cls2)) {
                try {
                    // The lookup result is cached after the first call.
                    if (AnswerFragment.cachedResult == null) {
                        // A null settings result is cached as false and never retried. If
                        // fetchSettings throws, cachedResult stays null and the next call tries
                        // again.
                        AnswerFragment.cachedResult = Boolean.valueOf(answerFragment.fetchSettings(y_2.a()) != null);
                    }
                    Boolean bool = AnswerFragment.cachedResult;
                    if (bool != null) {
                        z2 = bool.booleanValue();
                    }
                } catch (Throwable th) {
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
