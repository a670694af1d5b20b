/*
 * Delivers one AppEvent for an application id on whatever thread runs it, with the path chosen by
 * kind. Kind 0 converts the event to a list and sends it through
 * RemoteServiceWrapper.sendCustomEvents. Any other kind hands it to AppEventLogger.logEvent. Each
 * path first asks FensaTixReporter whether its class is flagged and returns quietly if so. Each
 * path catches any Throwable and reports it against that class, so run never throws.
 */
package appevents;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.List;

import app.fensatix.FensaTixReporter;
import kotlin.jvm.internal.Intrinsics;
import convert.AppEventConverter;
import eventlog.AppEventLogger;

public final class AppEventRunnable implements Runnable {
    public final int kind;
    public final String applicationId;
    public final AppEvent event;

    /**
     * i becomes kind: 0 sends through the remote service, and any other value logs locally.
     */
    public AppEventRunnable(String str, AppEvent appEvent, int i) {
        this.kind = i;
        this.applicationId = str;
        this.event = appEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The singleton is fetched before the switch, though only the kind 0 path uses it.
        RemoteServiceWrapper answerFragment = RemoteServiceWrapper.INSTANCE;
        int i = this.kind;
        AppEvent appEvent = this.event;
        String str = this.applicationId;
        switch (i) {
            case 0:
                Class<AppEventGate> cls = AppEventGate.class;
                if (!FensaTixReporter.isReported(cls)) {
                    try {
                        // The event is converted before the wrapper's flag is checked, so a
                        // flagged wrapper still costs one conversion.
                        List list = AppEventConverter.toList(appEvent);
                        Class<RemoteServiceWrapper> cls2 = RemoteServiceWrapper.class;
                        if (!FensaTixReporter.isReported(cls2)) {
                            try {
                                answerFragment.sendCustomEvents(str, list);
                                return;
                            } catch (Throwable th) {
                                // A failure while sending is charged to RemoteServiceWrapper. A failure
                                // in the conversion is charged to AppEventGate.
                                FensaTixReporter.reportException(cls2, th);
                                return;
                            }
                        } else {
                            // The converted list is dropped unsent when RemoteServiceWrapper is
                            // flagged.
                            return;
                        }
                    } catch (Throwable th2) {
                        FensaTixReporter.reportException(cls, th2);
                        return;
                    }
                } else {
                    return;
                }
            default:
                Class<AppEventLogger> cls3 = AppEventLogger.class;
                if (!FensaTixReporter.isReported(cls3)) {
                    try {
                        // A null id or event throws here, and the catch below reports it against
                        // AppEventLogger.
                        Intrinsics.checkNotNullParameter(str, "$applicationId");
                        Intrinsics.checkNotNullParameter(appEvent, "$event");
                        AppEventLogger.INSTANCE.logEvent(str, appEvent);
                        return;
                    } catch (Throwable th3) {
                        FensaTixReporter.reportException(cls3, th3);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
