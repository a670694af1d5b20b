package app.gallery;

import com.aldevan.solsavel.videotrimmerlib.views.VideoTrimmerView;

/**
 * Holds one VideoTrimmerView, fixed at construction.
 */
public final class TrimmerViewWrapper {

    public final VideoTrimmerView view;

    public TrimmerViewWrapper(VideoTrimmerView videoTrimmerView) {
        this.view = videoTrimmerView;
    }
}
