package video;

import com.google.android.exoplayer2.source.SequenceableLoader;

/** Told by a stream wrapper (media.StreamWrapper) that it is prepared, or that it wants to load more. */
public interface PreparedListener {
    void onPrepared();

    void onContinueLoading(SequenceableLoader loader);
}
