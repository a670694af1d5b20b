package app.media;

/** The video encoder of a recording, fed with the preview frames. */
public class FrameListener extends MediaEncoder {
}
