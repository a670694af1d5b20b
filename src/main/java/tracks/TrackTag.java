package tracks;

import trackgroups.TrackGroupInfo;

/** The tag of one track row of a TrackSelectionView: its group and the track's index in it. */
public final class TrackTag {
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;

    public TrackTag(TrackGroupInfo trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }
}
