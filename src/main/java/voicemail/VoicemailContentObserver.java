package voicemail;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.BackgroundTask;

/**
 * Waits for a fetched voicemail's content: on each change of the voicemail a check runs in the
 * background (BackgroundTask kind 4), which unregisters this observer and loads the content once it
 * is there.
 */
public class VoicemailContentObserver extends ContentObserver {
    public final SelectionTracker presenter;
    public final Uri voicemailUri;
    /** Cleared by the one check that finds the content, so it is handled once. */
    public final AtomicBoolean registered = new AtomicBoolean(true);

    public VoicemailContentObserver(SelectionTracker presenter, Uri voicemailUri) {
        super(new Handler(Looper.getMainLooper()));
        this.presenter = presenter;
        this.voicemailUri = voicemailUri;
    }

    @Override
    public void onChange(boolean selfChange) {
        new BackgroundTask(this, 4).execute();
    }
}
