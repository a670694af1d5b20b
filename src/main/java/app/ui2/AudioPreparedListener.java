/*
 * Starts playback once an audio clip in the library list has prepared. It then hides that row's
 * progress bar and passes the clip to the adapter's updatePlaybackState. The adapter owns the
 * MediaPlayer; this listener only reads it at preparation time.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import binding.AudioItemBinding;
import com.aldevan.solsavel.model.audioListBean;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final audioListBean.audioBean audio;
    public final AudioLibraryAdapter adapter;
    public final AudioViewHolder holder;

    public AudioPreparedListener(AudioLibraryAdapter adapter, AudioViewHolder audioViewHolder, audioListBean.audioBean audiobean) {
        this.adapter = adapter;
        this.holder = audioViewHolder;
        this.audio = audiobean;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        View progressBar;
        AudioItemBinding binding;
        AudioLibraryAdapter audioLibraryAdapter = this.adapter;
        yo.k.f(audioLibraryAdapter, "this$0");
        MediaPlayer mediaPlayer2 = audioLibraryAdapter.mediaPlayer;
        // If the adapter no longer holds a player, nothing starts. The spinner is still hidden and
        // the playback state is still updated.
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
        AudioViewHolder audioViewHolder = this.holder;
        // The holder or its binding may be null; then there is no bar to hide.
        if (audioViewHolder != null && (binding = audioViewHolder.binding) != null) {
            progressBar = (ProgressBar) binding.progressBar;
        } else {
            progressBar = null;
        }
        if (progressBar != null) {
            // Visibility 8 is GONE, so the bar also stops taking layout space.
            progressBar.setVisibility(8);
        }
        audioLibraryAdapter.updatePlaybackState(this.audio);
    }
}
