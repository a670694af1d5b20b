package app.media3;

import display.DisplayListener;

/** Watches the default display for the video frame timing (its refresh rate). */
public final class DisplayHelperAdapter {
    private DisplayHelperAdapter() {
    }

    /** Registers a listener that is told the default display, and removes it again. */
    public interface DisplayHelper {
        void register(DisplayListener listener);

        void unregister();
    }
}
