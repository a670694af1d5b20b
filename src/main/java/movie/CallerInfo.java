package movie;

/** The slideshow view's (MeldeDexView) music player state. */
public enum CallerInfo {
    NOT_PREPARED,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    RELEASE
}
