package scroll;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.events.UiEvent;

/**
 * The dialer's performance report: while recording, each user action is kept with the time it
 * happened, and the time of the last one is what later reports measure from.
 */
public final class Analytics {
    public static boolean isRecording = false;
    public static long startTime = -1L;
    public static long lastActionTime = -1L;
    public static final List<UiEvent> actions = new ArrayList<>();
    public static final List<Long> actionTimes = new ArrayList<>();
    /** Logs settling scrolls of the lists it is added to. */
    public static final RecyclerView.OnScrollListener scrollListener = new ScrollStateListener();

    private Analytics() {
    }

    public static void log(UiEvent event) {
        if (!isRecording) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        actions.add(event);
        actionTimes.add(lastActionTime);
    }

    public static void logEvent(UiEvent event) {
        log(event);
    }
}
