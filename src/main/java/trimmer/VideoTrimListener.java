package trimmer;

/** Told when the trimmer's video cannot be played. */
public interface VideoTrimListener {
    void onError();
}
