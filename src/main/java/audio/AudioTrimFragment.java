package audio;

/** Hands out a fresh value object and tells whether its feature is on (app.util2.VideoCallHelper). */
public interface AudioTrimFragment {
    Object create();

    boolean isEnabled();
}
