package anim;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

/**
 * Moves the trimmer's playback marker (kind 1): each frame's animated x becomes the marker's left
 * margin.
 */
public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final VideoTrimmerView view;
    public final FrameLayout.LayoutParams params;

    public PositionUpdateListener(int kind, VideoTrimmerView view, FrameLayout.LayoutParams params) {
        this.kind = kind;
        this.view = view;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.leftMargin = (Integer) animation.getAnimatedValue();
        view.positionIcon.setLayoutParams(params);
    }
}
