/*
 * Holds a single final reference to a VideoTrimmerView, fixed at construction.
 */
package app.gallery;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

public final class TrimmerViewWrapper {

    public final VideoTrimmerView view;

    public TrimmerViewWrapper(VideoTrimmerView videoTrimmerView) {
        this.view = videoTrimmerView;
    }
}
