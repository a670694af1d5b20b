package app.surface;

/** A surface a video call draws on (the platform Surface once it exists). */
public final class VideoSurface {
    public Object surface;

    public VideoSurface(Object surface) {
        this.surface = surface;
    }
}
