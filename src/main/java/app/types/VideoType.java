package app.types;

/**
 * The video lists: ringtone videos, "Now You Know" vertical videos and chat stories. The order
 * is relied on by callers that switch on ordinal(). value is the library category the list shows.
 */
public enum VideoType {
    SOLSAVEL("Ringtone"),
    NYK("Now You Know Vertical"),
    CHATSTORY("Chat Stories");

    public final String value;

    VideoType(String value) {
        this.value = value;
    }
}
