package player;

import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;

/**
 * Moves a voicemail's position display along while it plays (app.dispatch3.TaskRunner kind 1 is
 * its step): under lock, while output (the scheduled repeat of the step) is set, the position of
 * the controller's player is read, then handed to the controller with the clip's duration
 * (outputId, in ms).
 */
public final class PlaybackMonitor {
    public final Object lock = new Object();
    public final VoicemailPlaybackLayout controller;
    public final int outputId;
    public Object output;

    public PlaybackMonitor(VoicemailPlaybackLayout controller, int durationMs) {
        this.controller = controller;
        this.outputId = durationMs;
    }
}
