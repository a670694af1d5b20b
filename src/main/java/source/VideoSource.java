package source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** A progressive media source built from its parts, as ProgressiveMediaSource.Factory builds one. */
public final class VideoSource extends WrappingMediaSource {
    public VideoSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                       ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
                       LoadErrorHandlingPolicy loadErrorPolicy) {
        super(build(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy));
    }

    private static MediaSource build(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                                     ProgressiveMediaExtractor.Factory extractorFactory,
                                     DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorPolicy) {
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                .setDrmSessionManagerProvider(item -> drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .createMediaSource(mediaItem);
    }
}
