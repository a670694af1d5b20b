package trackgroups;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * ExoPlayer's Tracks.Group as the track selection click (app.task.DispatchingClickListener
 * kind 24) reads it: the media track group and whether it may be selected adaptively.
 */
public final class TrackGroupInfo {
    public final Tracks.Group group;
    public final TrackGroup mediaTrackGroup;
    public final boolean adaptive;

    public TrackGroupInfo(Tracks.Group group) {
        this.group = group;
        this.mediaTrackGroup = group.getMediaTrackGroup();
        this.adaptive = group.isAdaptiveSupported();
    }
}
