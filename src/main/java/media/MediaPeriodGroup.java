package media;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * A media period made of several stream wrappers: it is prepared once every wrapper is, and then
 * offers all their track groups in wrapper order (app.webview.feature.TaggedCallback kind 22).
 */
public class MediaPeriodGroup {
    /** Told when the group wants to load more and when it is prepared. */
    public interface Callback {
        void onContinueLoadingRequested(MediaPeriodGroup group);

        void onPeriodPrepared(MediaPeriodGroup group);
    }

    public Callback callback;
    /** Wrappers still to be prepared. */
    public int pendingCount;
    public StreamWrapper[] wrappers = new StreamWrapper[0];
    public TrackGroupArray trackGroups;
}
