/*
 * Logs UiEvent.SCROLL whenever the RecyclerView enters state 2, which is SCROLL_STATE_SETTLING,
 * but only in mode 0. The no-argument constructor sets mode 0, and the ScrollSource constructor
 * sets mode 1.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.events.UiEvent;

import list.ScrollSource;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    // 0 logs settling scrolls, 1 ignores them.
    public final int mode;

    public ScrollStateListener() {
        super();
        mode = 0;
    }

    private final void ignoreScroll(RecyclerView recyclerView, int value) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (mode) {
            case 0:
                // Only settling triggers the log, as when a fling keeps moving after the finger
                // lifts. Idle (0) and dragging (1) log nothing.
                if (newState == 2) {
                    Analytics.logEvent(UiEvent.SCROLL);
                }
                return;
            default:
                return;
        }
    }

    public ScrollStateListener(ScrollSource source) {
        super();
        mode = 1;
    }
}
