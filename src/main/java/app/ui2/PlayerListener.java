package app.ui2;

/**
 * Taps on the app's player views (FlickstreePlayerView, NewFlickstreePlayerView,
 * AlarmVideoPlayerView, AIPickerPlayerView), set with setExoPlayerEventsListener. Each view reports
 * through its own callbacks; a screen overrides the ones of the view it hosts.
 */
public interface PlayerListener {
    /** AlarmVideoPlayerView: the content frame was clicked. */
    default void onPlayerViewClick() {}

    /** AlarmVideoPlayerView: the view itself was touched. */
    default void onPlayerViewTouch() {}

    /** AlarmVideoPlayerView, NewFlickstreePlayerView: the play button was touched. */
    default void onPlayClick() {}

    /** AlarmVideoPlayerView, NewFlickstreePlayerView: the pause button was touched. */
    default void onPauseClick() {}

    /** AIPickerPlayerView: the content frame was clicked or the view touched. */
    default void onSingleClick() {}

    /** NewFlickstreePlayerView: the content frame was clicked or the view touched. */
    default void onBaseClick() {}

    /** FlickstreePlayerView: the content frame was clicked or the view touched. */
    default void onFrameClick() {}

    /** FlickstreePlayerView: the play or pause button was touched. */
    default void onPlayerClicked() {}
}
