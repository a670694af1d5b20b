package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView;

/**
 * Views of one page of the alarm video pager (VideoRingtoneHolder): the banner view, which carries
 * the holder as its tag, and the alarm video player.
 */
public final class VideoRingtonePageBinding {
    public final ConstraintLayout root;
    public final View banner;
    public final AlarmVideoPlayerView playerView;
    /** The banner again, under the name the player screens read it by (they tear its ads down). */
    public final View content;

    public VideoRingtonePageBinding(ConstraintLayout root, View banner, AlarmVideoPlayerView playerView) {
        this.root = root;
        this.banner = banner;
        this.playerView = playerView;
        this.content = banner;
    }
}
