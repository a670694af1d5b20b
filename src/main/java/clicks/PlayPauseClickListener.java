package clicks;

import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

/** The speed sheet's play/pause button: toggles the editor's preview and its music together. */
public final class PlayPauseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (EditorScreen.videoView == null) return;
        if (EditorScreen.videoView.isPlaying()) {
            EditorScreen.videoView.pause();
            if (EditorScreen.mediaPlayer != null) EditorScreen.mediaPlayer.pause();
        } else {
            EditorScreen.videoView.start();
            if (EditorScreen.mediaPlayer != null) EditorScreen.mediaPlayer.start();
        }
    }
}
