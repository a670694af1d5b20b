package retriever;

import android.media.MediaMetadataRetriever;

/** Sets the data source of a MediaMetadataRetriever from one kind of video source. */
public interface RetrieverInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
