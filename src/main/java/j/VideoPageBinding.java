package j;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one page of the video pager (VideoViewHolder2): the banner ad (firstView, a
 * BannerAdListView) and the player (secondView, a NewFlickstreePlayerView), which callers cast.
 */
public final class VideoPageBinding {
    public final ConstraintLayout rootView;
    public final View firstView;
    public final View secondView;

    public VideoPageBinding(ConstraintLayout rootView, View firstView, View secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
