package eventlog;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;

/**
 * Logs one app event for an application id: the event is queued under that id in the SDK's event
 * queue, which persists and flushes it to the server. (Java: the queue is internal to the SDK's
 * Kotlin module.)
 */
public final class AppEventLogger {
    public static final AppEventLogger INSTANCE = new AppEventLogger();

    private AppEventLogger() {
    }

    public void logEvent(String applicationId, AppEvent event) {
        AppEventQueue.add(new AccessTokenAppIdPair(null, applicationId), event);
    }
}
