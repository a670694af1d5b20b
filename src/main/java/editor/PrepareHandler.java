package editor;

import android.app.Activity;

/**
 * Holds the slideshow screen while its movie is prepared, so the prepared callback can hand the
 * follow-up work to that screen's UI thread.
 */
public class PrepareHandler {
    public final Activity activity;

    public PrepareHandler(Activity activity) {
        this.activity = activity;
    }
}
