/*
 * Handles a tap on an audio row by driving playback state kept in the adapter. The tapped position
 * is compared with the adapter's playingPosition: a match pauses or resumes the current
 * MediaPlayer, and a mismatch releases the old player and starts the tapped item's file. The
 * adapter's playingPosition, mediaPlayer, selectedHolder, selectedPosition and items are read and
 * written here. Every tap ends by recording the selection and calling refresh.
 */
package app.campaign.holder;

import android.media.MediaPlayer;
import android.view.View;

import model.AudioItem;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; 0 and any other value run the same steps.
     */
    public final int kind;
    public final MusicAdapter player;
    public final int position;
    public final AudioItemViewHolder holder;

    public PlayerClickListener(MusicAdapter adapter, int position, AudioItemViewHolder holder, int kind) {
        this.kind = kind;
        this.player = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                MusicAdapter music = player;
                int playingPosition = music.playingPosition;


                int position = this.position;


                // Same row tapped again: the existing player is toggled, and nothing happens to
                // playback when no player exists yet.
                if (position == playingPosition) {
                    MediaPlayer mediaPlayer = (MediaPlayer) music.mediaPlayer;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            ((MediaPlayer) music.mediaPlayer).pause();
                        } else {
                            ((MediaPlayer) music.mediaPlayer).start();
                        }
                        MusicAdapter.updatePlayIcon(music, (AudioItemViewHolder) music.selectedHolder);
                    }

                } else {
                    // The position is stored before playFile so the path is read from the new
                    // index; for example, tapping row 3 while row 1 plays sets this to 3 and then
                    // plays items[3].
                    music.playingPosition = position;
                    if ((MediaPlayer) music.mediaPlayer != null) {
                        // The old holder's icon is reset and the old player released before
                        // selectedHolder is overwritten with this row's holder, after which the
                        // previous holder can no longer be reached from the adapter.
                        music.resetPlayIcon((AudioItemViewHolder) music.selectedHolder);
                        ((MediaPlayer) music.mediaPlayer).release();

                    }
                    music.selectedHolder = holder;
                    MusicAdapter.playFile(music, ((AudioItem) music.items.get(music.playingPosition)).path);
                    MusicAdapter.updatePlayIcon(music, (AudioItemViewHolder) music.selectedHolder);
                }

                // The selection is recorded on every tap, whether the tap toggled playback or
                // switched tracks, and refresh runs only after all the adapter fields are updated.
                music.selectedPosition = position;
                music.refresh();
            }
            default -> {
                MusicAdapter music = player;
                int playingPosition = music.playingPosition;


                int position = this.position;


                if (position == playingPosition) {
                    MediaPlayer mediaPlayer = (MediaPlayer) music.mediaPlayer;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            ((MediaPlayer) music.mediaPlayer).pause();
                        } else {
                            ((MediaPlayer) music.mediaPlayer).start();
                        }
                        MusicAdapter.updatePlayIcon(music, (AudioItemViewHolder) music.selectedHolder);
                    }

                } else {
                    music.playingPosition = position;
                    if ((MediaPlayer) music.mediaPlayer != null) {
                        music.resetPlayIcon((AudioItemViewHolder) music.selectedHolder);
                        ((MediaPlayer) music.mediaPlayer).release();

                    }
                    music.selectedHolder = holder;
                    MusicAdapter.playFile(music, ((AudioItem) music.items.get(music.playingPosition)).path);
                    MusicAdapter.updatePlayIcon(music, (AudioItemViewHolder) music.selectedHolder);
                }

                music.selectedPosition = position;
                music.refresh();
            }
        }
    }
}
