package app.gallery;

import android.media.MediaPlayer;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

/** Trimmer steps run from player callbacks. */
public final class VideoTrimmerHelper {
    private VideoTrimmerHelper() {
    }

    /** Once the video is prepared, the trimmer shows the start of the range, paused. */
    public static void attachPlayer(VideoTrimmerView view, MediaPlayer player) {
        VideoTrimmerView.resetToStart(view);
    }
}
