package app.media;

/** The second (sound) encoder of a recording. */
public class EventListener extends MediaEncoder {
}
