package playback;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** The player built from a {@link PlayerBuilder}. */
public class VideoPlayer extends SimpleExoPlayer {
    public VideoPlayer(PlayerBuilder builder) {
        super(builder.builder);
    }
}
