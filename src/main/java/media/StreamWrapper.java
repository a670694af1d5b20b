package media;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** One stream of a MediaPeriodGroup with the track groups it offers once prepared. */
public class StreamWrapper {
    public TrackGroupArray trackGroups;

    /** Throws IllegalStateException while the wrapper has no track groups yet. */
    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("stream wrapper not prepared");
        }
    }
}
