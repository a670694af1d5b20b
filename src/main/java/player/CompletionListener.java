package player;

import android.media.MediaPlayer;

import app.campaign.holder.AudioItemViewHolder;
import app.campaign.holder.MusicAdapter;

/**
 * Told when a track the music picker previews has played to the end (kind 1): the row's icon goes
 * back to "play" and no row counts as playing.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicAdapter adapter;
    public final int kind;

    public CompletionListener(MusicAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AudioItemViewHolder holder = (AudioItemViewHolder) adapter.selectedHolder;
        if (holder != null) {
            adapter.resetPlayIcon(holder);
        }
        adapter.playingPosition = -1;
    }
}
