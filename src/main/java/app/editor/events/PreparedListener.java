package app.editor.events;

import android.media.MediaPlayer;

import app.dispatch3.TaskRunner;
import androidx.work.g0_2;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import app.prefs.PreferenceStore;

/**
 * {@link MediaPlayer.OnPreparedListener} for the editor preview.
 * <p>
 * Mode 0 sets the preview volume and speed, starts playback, hides the
 * loading view and applies the saved preference value. Other modes start
 * the player muted at the editor's playback speed.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final Object target;
    public final int mode;

    public PreparedListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0: {
                EditorScreen screen = (EditorScreen) this.target;
                // Nothing happens in this mode while the shared videoView is null.
                if (EditorScreen.videoView != null) {
                    // Muted while a separate audio track is selected or pending
                    if (EditorScreen.selectedAudioPath == null || EditorScreen.selectedAudioPath.isEmpty()) {
                        // With no separate track, the preview is still muted while an audio
                        // replacement is pending. Volume 0.0 is silent and 1.0 is full.
                        if (screen.audioReplacePending) {
                            EditorScreen.videoView.setVolume(0.0f);
                        } else {
                            EditorScreen.videoView.setVolume(1.0f);
                        }
                    } else {
                        EditorScreen.videoView.setVolume(0.0f);
                    }
                    EditorScreen.videoView.setPlaybackSpeed(screen.playbackSpeed);
                    EditorScreen.videoView.start();

                    EditorScreen.videoView.post(new TaskRunner(this, 5));
                    // Value 8 is View.GONE.
                    EditorScreen.loadingView.setVisibility(8);

                    PreferenceStore store = new PreferenceStore(screen);
                    String key = store.prefKey;
                    // When nothing is stored, applyPreference receives an empty string.
                    screen.applyPreference(store.preferences.getString(key, ""));
                }
                break;
            }
            default:
                // Always mute the preview and hide the loading view
                mediaPlayer.start();
                // target must be a PreviewLoader. The speed comes from the EditorScreen reached
                // through its source, and any mismatch fails a cast.
                EditorScreen.setPreviewSpeed(((EditorScreen) ((g0_2) ((LiveDataObserver) this.target).target).target).playbackSpeed);
                EditorScreen.videoView.setVolume(0.0f);
                EditorScreen.videoView.start();
                EditorScreen.loadingView.setVisibility(8);
                break;
        }
    }
}
