package app.ringtone.editor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import tasks.UiTask;

/**
 * Poll loop for the trim preview that re-posts itself every 50 ms. It stops once the video is not
 * playing or the position passes the duration. It keeps going if those calls throw IllegalStateException.
 */
public final class PlaybackProgressHandler extends Handler {
    public final AudioTrimDialog owner;
    public boolean processing = false;
    public final UiTask progressTick = new UiTask(this, 8);

    public PlaybackProgressHandler(AudioTrimDialog audioTrimmerFragment) {
        super();
        this.owner = audioTrimmerFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        processing = false;
        if (AudioTrimDialog.audioPlayer != null && AudioTrimDialog.audioPlayer.isPlaying()) {
            // While the trim audio plays, the video position is recorded as the current playback
            // point.
            owner.playbackSeek = EditorScreen.videoView.getCurrentPosition();
        }
        if (!EditorScreen.videoView.isPlaying() || EditorScreen.videoView.getCurrentPosition() > EditorScreen.videoView.getDuration()) {
            try {
                if (EditorScreen.videoView.isPlaying()) {
                    EditorScreen.videoView.pause();
                    owner.playPauseButton.setVisibility(View.VISIBLE);
                }
                if (AudioTrimDialog.audioPlayer != null && AudioTrimDialog.audioPlayer.isPlaying()) {
                    AudioTrimDialog.audioPlayer.pause();
                    return;
                }
                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        postDelayed(progressTick, 50L);
    }
}
