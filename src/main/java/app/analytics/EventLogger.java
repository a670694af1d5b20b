package app.analytics;

import app.events.EventType;

/** Receives the app's logged user events. */
public interface EventLogger {
    void logEvent(EventType type);
}
