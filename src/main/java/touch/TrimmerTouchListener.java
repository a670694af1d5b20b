package touch;

import android.view.MotionEvent;
import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

/**
 * Touches on the trimmer's video (VideoTrimmerView.setUri sets kind 1): lifting the finger plays
 * or pauses the preview, as the play/pause image does.
 */
public final class TrimmerTouchListener implements View.OnTouchListener {
    public final VideoTrimmerView trimmerView;
    public final int kind;

    public TrimmerTouchListener(VideoTrimmerView trimmerView, int kind) {
        this.trimmerView = trimmerView;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && trimmerView.player != null) {
            trimmerView.togglePlayPause();
            view.performClick();
        }
        return true;
    }
}
