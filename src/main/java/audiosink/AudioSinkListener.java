package audiosink;

/** Told when the audio output fails. */
public interface AudioSinkListener {
    void onAudioSinkError(Exception error);
}
