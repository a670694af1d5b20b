/*
 * Holds a single final reference to a VideoTrimmerView, fixed at construction.
 */
package app.gallery;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

public final class TrimmerViewHolder {

    public final VideoTrimmerView view;

    public TrimmerViewHolder(VideoTrimmerView videoTrimmerView) {
        this.view = videoTrimmerView;
    }
}
