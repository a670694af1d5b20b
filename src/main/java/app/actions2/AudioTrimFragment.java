package app.actions2;

import android.util.Log;

/** Debug log lines of the in-call and photo-loading helpers, tagged with the caller's class. */
public final class AudioTrimFragment {
    private AudioTrimFragment() {
    }

    public static void log(Object caller, String msg) {
        Log.d("InCall", caller.getClass().getSimpleName() + " - " + msg);
    }
}
