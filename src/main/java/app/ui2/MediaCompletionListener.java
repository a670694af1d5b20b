/*
 * Reacts to the end of media playback in three places, with the type from the constructor choosing
 * the target and how it is cast. Type 0 releases the audio library adapter's player. Type 1 pauses
 * the merge screen's video and its own playback, and resets the play button once neither the video
 * nor the audio player is playing. Any other type seeks the trimmer view back to its start
 * position.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ringdroid.AudioPlayer;
import panels.WaveformPanel;
import app.missedcall.BannerHolder;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.AudioVideoMerge;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object target;

    public MediaCompletionListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioLibraryAdapter audioLibraryAdapter = (AudioLibraryAdapter) obj;
                yo.k.f(audioLibraryAdapter, "this$0");
                audioLibraryAdapter.releasePlayer();
                return;
            case 1:
                AudioVideoMerge audioVideoMerge = (AudioVideoMerge) obj;
                yo.k.f(audioVideoMerge, "this$0");
                BannerHolder bannerHolder = audioVideoMerge.binding;
                // A missing binding or video view skips the pause, but pausePlayback still runs.
                VideoView videoView = bannerHolder != null ? (VideoView) bannerHolder.videoPlayer : null;
                if (videoView != null) {
                    videoView.pause();
                }
                // Pausing both happens before the isPlaying checks, so those checks normally see
                // stopped players.
                audioVideoMerge.pausePlayback();
                BannerHolder bannerHolder2 = audioVideoMerge.binding;
                Boolean isPlaying;
                if (bannerHolder2 != null) {
                    VideoView videoView2 = (VideoView) bannerHolder2.videoPlayer;
                    isPlaying = videoView2 != null ? Boolean.valueOf(videoView2.isPlaying()) : null;
                } else {
                    isPlaying = null;
                }
                yo.k.c(isPlaying);
                // The play icon is restored only when both the video and the separate AudioPlayer
                // have stopped. If either still plays, the icon stays as it is.
                if (!isPlaying.booleanValue()) {
                    AudioPlayer audioPlayer = audioVideoMerge.audioPlayer;
                    yo.k.c(audioPlayer);
                    if (!audioPlayer.isPlaying()) {
                        BannerHolder bannerHolder3 = audioVideoMerge.binding;
                        // Each view along the way may be null; any null one leaves the icon
                        // unchanged.
                        if (bannerHolder3 != null) {
                            WaveformPanel controls = (WaveformPanel) bannerHolder3.waveformPanel;
                            if (controls != null) {
                                ImageView playButton = (ImageView) controls.playPause;
                                if (playButton != null) {
                                    playButton.setImageResource(R.drawable.exo_controls_play);
                                }
                            }
                        }
                    }
                }
                return;
            default:
                VideoTrimmerView trimmerView = (VideoTrimmerView) obj;
                // startPosition is read at completion time, so any start the view holds by then is
                // used.
                trimmerView.seekTo(trimmerView.startPosition);
                return;
        }
    }
}
