package playback;

/**
 * Told when the editor's preview playback is reset (app/dialer/DescriptorRendererVisitor
 * implements it for EditorScreen: rewind, pause, show the play overlay).
 */
public interface PlaybackListener {
    void onPlaybackReset();
}
