package stats;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/** Sends one stats event as a Facebook app event, when the session is a Context; the flags go along as a parameter. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void send(Object session, int flags, String event) {
        if (!(session instanceof Context)) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("flags", flags);
        AppEventsLogger.newLogger((Context) session).logEvent(event, params);
    }
}
