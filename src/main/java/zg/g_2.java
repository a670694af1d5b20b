package zg;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * A media source made of child sources (ExoPlayer's CompositeMediaSource), with the child-to-parent
 * mappings and event dispatchers that its forwarding listener (app.core.ServiceHelper, kind 22)
 * reads opened to that listener.
 */
public abstract class g_2 extends CompositeMediaSource<Object> {

    /** The parent's period id for a child's period, or null when the event is not forwarded. */
    public MediaPeriodId v(Object childId, MediaPeriodId periodId) {
        return getMediaPeriodIdForChildMediaPeriodId(childId, periodId);
    }

    public int x(int windowIndex, Object childId) {
        return getWindowIndexForChildWindowIndex(childId, windowIndex);
    }

    public long w(long mediaTimeMs, Object childId) {
        return getMediaTimeForChildMediaTime(childId, mediaTimeMs);
    }

    public MediaSourceEventListener.EventDispatcher a(MediaPeriodId periodId) {
        return createEventDispatcher(periodId);
    }

    public MediaSourceEventListener.EventDispatcher eventDispatcher(int windowIndex, MediaPeriodId periodId) {
        return createEventDispatcher(windowIndex, periodId);
    }

    public DrmSessionEventListener.EventDispatcher drmEventDispatcher(int windowIndex, MediaPeriodId periodId) {
        return createDrmEventDispatcher(windowIndex, periodId);
    }
}
