package dash;

import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

/**
 * ExoPlayer's DASH segment index under the names its implementers give the steps; each getter of
 * DashSegmentIndex hands on to one (app.webview.feature.TaggedCallback: one segment spanning the
 * whole duration).
 */
public interface SegmentIndex extends DashSegmentIndex {
    long firstSegmentNumber();

    long firstAvailableSegmentNumber(long periodDurationUs, long nowUnixTimeUs);

    long segmentNumber(long timeUs, long periodDurationUs);

    long segmentTime(long segmentNum);

    long segmentDuration(long segmentNum, long periodDurationUs);

    RangedUri segmentUri(long segmentNum);

    long segmentCount(long periodDurationUs);

    long availableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long nextSegmentAvailableTime(long periodDurationUs, long nowUnixTimeUs);

    @Override
    default long getFirstSegmentNum() {
        return firstSegmentNumber();
    }

    @Override
    default long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return firstAvailableSegmentNumber(periodDurationUs, nowUnixTimeUs);
    }

    @Override
    default long getSegmentNum(long timeUs, long periodDurationUs) {
        return segmentNumber(timeUs, periodDurationUs);
    }

    @Override
    default long getTimeUs(long segmentNum) {
        return segmentTime(segmentNum);
    }

    @Override
    default long getDurationUs(long segmentNum, long periodDurationUs) {
        return segmentDuration(segmentNum, periodDurationUs);
    }

    @Override
    default RangedUri getSegmentUrl(long segmentNum) {
        return segmentUri(segmentNum);
    }

    @Override
    default long getSegmentCount(long periodDurationUs) {
        return segmentCount(periodDurationUs);
    }

    @Override
    default long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
        return availableSegmentCount(periodDurationUs, nowUnixTimeUs);
    }

    @Override
    default long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        return nextSegmentAvailableTime(periodDurationUs, nowUnixTimeUs);
    }
}
