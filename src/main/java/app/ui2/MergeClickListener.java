/*
 * Handles clicks on the audio-video merge screen. The action number given at construction picks
 * what a click does: 0 stops playback, clears the chosen audio and hides the bottom sheet; 1
 * toggles a preview of the marked audio range alongside the video; 2 shows a saving dialog and
 * starts background loading; 3 either picks audio or toggles the sheet; any other value stops
 * playback and opens the audio library. Every branch reads and writes state on the shared
 * AudioVideoMerge activity. Each binding access is null-checked, so without a binding the view
 * updates are skipped while the activity state still changes.
 */
package app.ui2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ringdroid.AudioPlayer;
import panels.WaveformPanel;
import app.missedcall.BannerHolder;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.AudioLibrary;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ringdroid.WaveformView;

public final class MergeClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 to 3 have their own cases and any other value takes the
     * default.
     */
    public final int action;
    /**
     * The activity whose fields and methods every branch reads and updates.
     */
    public final AudioVideoMerge merge;

    public MergeClickListener(AudioVideoMerge audioVideoMerge, int action) {
        this.action = action;
        merge = audioVideoMerge;
    }

    @Override
    public final void onClick(View view) {
        // Holds a millisecond value from pixelsToMillisecs, not pixels; it stays 0 when binding is
        // null, so playEndPixel then becomes 0.
        int endPixel = 0;
        switch (action) {
            case 0: {
                AudioVideoMerge audioVideoMerge = merge;
                // The video is paused and the waveform button shows the play icon before the audio
                // is paused, so the views match the stopped state.
                BannerHolder bannerHolder = audioVideoMerge.binding;
                if (bannerHolder != null)
                    ((VideoView) bannerHolder.videoPlayer).pause();
                BannerHolder bannerHolder2 = audioVideoMerge.binding;
                if (bannerHolder2 != null)
                    ((ImageView) ((WaveformPanel) bannerHolder2.waveformPanel).playPause).setImageResource(R.drawable.exo_controls_play);

                audioVideoMerge.pausePlayback();
                // With audioUrl cleared, the next action-3 click opens the audio library instead
                // of toggling the sheet.
                audioVideoMerge.audioUrl = null;
                BottomSheetBehavior<?> bottomSheetBehavior = audioVideoMerge.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN, so the sheet closes completely rather
                    // than collapsing.
                    bottomSheetBehavior.setState(5);
                    return;
                }
                yo.k.l("bottomSheetBehavior");
                throw null;
            }
            case 1:
                AudioVideoMerge audioVideoMerge2 = merge;
                // Read before the lock is taken and compared below with a fresh read of the same
                // field, so the first end-time branch runs only if the start marker changed in
                // between.
                int startPos = audioVideoMerge2.startMarkerPos;
                // Holding the activity's monitor keeps the isPlaying check and its update together
                // against other code synchronized on the same object.
                synchronized (audioVideoMerge2) {
                    // When audio is already playing, the click acts as pause: the video pauses,
                    // the icon returns to play and the audio pauses.
                    if (audioVideoMerge2.isPlaying) {
                        BannerHolder bannerHolder = audioVideoMerge2.binding;
                        if (bannerHolder != null)
                            ((VideoView) bannerHolder.videoPlayer).pause();
                        BannerHolder bannerHolder2 = audioVideoMerge2.binding;
                        if (bannerHolder2 != null)
                            ((ImageView) ((WaveformPanel) bannerHolder2.waveformPanel).playPause).setImageResource(R.drawable.exo_controls_play);

                        audioVideoMerge2.pausePlayback();
                    } else if (audioVideoMerge2.audioPlayer != null) {
                        try {
                            BannerHolder bannerHolder3 = audioVideoMerge2.binding;
                            // The video always restarts from its beginning, while the audio seeks
                            // to the start marker further down.
                            if (bannerHolder3 != null)
                                ((VideoView) bannerHolder3.videoPlayer).seekTo(0);
                            BannerHolder bannerHolder4 = audioVideoMerge2.binding;
                            if (bannerHolder4 != null)
                                ((VideoView) bannerHolder4.videoPlayer).start();
                            BannerHolder bannerHolder5 = audioVideoMerge2.binding;
                            if (bannerHolder5 != null)
                                ((VideoView) bannerHolder5.videoPlayer).setOnCompletionListener(new MediaCompletionListener(audioVideoMerge2, 1));

                            BannerHolder bannerHolder6 = audioVideoMerge2.binding;
                            if (bannerHolder6 != null)
                                ((ImageView) ((WaveformPanel) bannerHolder6.waveformPanel).playPause).setImageResource(R.drawable.exo_controls_pause);

                            BannerHolder bannerHolder7 = audioVideoMerge2.binding;
                            // Start time in milliseconds converted from the start-marker pixel
                            // position, or 0 without a binding.
                            audioVideoMerge2.mplayerstart = bannerHolder7 != null ? ((WaveformView) ((WaveformPanel) bannerHolder7.waveformPanel).waveform).pixelsToMillisecs(startPos) : 0;
                            int startMarker = audioVideoMerge2.startMarkerPos;
                            // Picks where playback ends: the start marker if it moved ahead of
                            // startPos, the waveform end maxPos if the start lies past the end
                            // marker, otherwise the end marker. For example, start 100 px and end
                            // 400 px give pixelsToMillisecs(400); start 500 px and end 400 px give
                            // pixelsToMillisecs(maxPos).
                            if (startPos < startMarker) {
                                BannerHolder bannerHolder8 = audioVideoMerge2.binding;
                                if (bannerHolder8 != null)
                                    endPixel = ((WaveformView) ((WaveformPanel) bannerHolder8.waveformPanel).waveform).pixelsToMillisecs(startMarker);
                            } else {
                                int endMarker = audioVideoMerge2.endMarkerPos;
                                if (startPos > endMarker) {
                                    BannerHolder bannerHolder9 = audioVideoMerge2.binding;
                                    if (bannerHolder9 != null)
                                        endPixel = ((WaveformView) ((WaveformPanel) bannerHolder9.waveformPanel).waveform).pixelsToMillisecs(audioVideoMerge2.maxPos);
                                } else {
                                    BannerHolder bannerHolder10 = audioVideoMerge2.binding;
                                    if (bannerHolder10 != null)
                                        endPixel = ((WaveformView) ((WaveformPanel) bannerHolder10.waveformPanel).waveform).pixelsToMillisecs(endMarker);
                                }
                            }
                            audioVideoMerge2.playEndPixel = endPixel;
                            AudioPlayer audioPlayer = audioVideoMerge2.audioPlayer;
                            yo.k.c(audioPlayer);
                            // The listener, isPlaying and the seek are all set before the track
                            // plays; at the end of the audio the playback pauses.
                            audioPlayer.listener = audioVideoMerge2::pausePlayback;
                            audioVideoMerge2.isPlaying = true;
                            AudioPlayer audioPlayer2 = audioVideoMerge2.audioPlayer;
                            yo.k.c(audioPlayer2);
                            audioPlayer2.seekTo(audioVideoMerge2.mplayerstart);
                            AudioPlayer audioPlayer3 = audioVideoMerge2.audioPlayer;
                            yo.k.c(audioPlayer3);
                            // The track and its feeding thread are started only when the player
                            // is not playing. A playing player only takes the new seek position.
                            audioPlayer3.play();
                            // The marker layout is redrawn only after isPlaying, the seek and play
                            // are done.
                            audioVideoMerge2.refreshMarkerLayout();
                            return;
                        } catch (Exception e) {
                            // Any exception while starting is shown using the play_error string
                            // resource, and the click ends.
                            audioVideoMerge2.showMessageFromResource(R.string.play_error, e);
                            return;
                        }
                    }
                    return;
                }
            case 2:
                AudioVideoMerge audioVideoMerge3 = merge;
                yo.k.f(audioVideoMerge3, "this$0");
                // The dialog is kept in the activity's progressDialog field, and each step below
                // re-reads that field with a null check.
                ProgressDialog progressDialog = new ProgressDialog(audioVideoMerge3, R.style.speedDialog);
                audioVideoMerge3.progressDialog = progressDialog;
                // 0 is ProgressDialog.STYLE_SPINNER, which suits the indeterminate mode set below.
                progressDialog.setProgressStyle(0);

                Dialog dialog = audioVideoMerge3.progressDialog;
                if (dialog != null)
                    dialog.setTitle(R.string.progress_dialog_saving);

                ProgressDialog mP = audioVideoMerge3.progressDialog;
                if (mP != null)
                    mP.setMessage("please wait...");
                ProgressDialog mP2 = audioVideoMerge3.progressDialog;
                if (mP2 != null)
                    mP2.setIndeterminate(true);
                Dialog dialog2 = audioVideoMerge3.progressDialog;
                if (dialog2 != null) {
                    // Not cancelable, so the back key cannot dismiss it while loading runs.
                    dialog2.setCancelable(false);
                }
                Dialog dialog3 = audioVideoMerge3.progressDialog;
                if (dialog3 != null) {
                    dialog3.show();
                }
                // The background load starts only after the dialog is showing.
                audioVideoMerge3.loadAudioInBackground(null);
                return;
            case 3:
                AudioVideoMerge audioVideoMerge4 = merge;
                // With no audio chosen yet, the click opens the library; the chosen audio comes
                // back under REQUEST_PICK_AUDIO.
                if (audioVideoMerge4.audioUrl == null) {
                    Intent intent = new Intent(audioVideoMerge4, (Class<?>) AudioLibrary.class);
                    audioVideoMerge4.startActivityForResult(intent, audioVideoMerge4.REQUEST_PICK_AUDIO);
                    return;
                } else {
                    BottomSheetBehavior<?> bottomSheetBehavior4 = audioVideoMerge4.bottomSheetBehavior;
                    if (bottomSheetBehavior4 != null) {
                        // 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED: an expanded sheet
                        // collapses, and any other state, hidden included, expands.
                        bottomSheetBehavior4.setState(bottomSheetBehavior4.getState() == 3 ? 4 : 3);
                        return;
                    }
                    yo.k.l("bottomSheetBehavior");
                    throw null;
                }
            default:
                // Any action other than 0 to 3 stops video and audio first, then opens the library
                // even if audio was already chosen.
                AudioVideoMerge audioVideoMerge5 = merge;
                BannerHolder bannerHolder11 = audioVideoMerge5.binding;
                if (bannerHolder11 != null)
                    ((VideoView) bannerHolder11.videoPlayer).pause();
                BannerHolder bannerHolder12 = audioVideoMerge5.binding;
                if (bannerHolder12 != null)
                    ((ImageView) ((WaveformPanel) bannerHolder12.waveformPanel).playPause).setImageResource(R.drawable.exo_controls_play);
                audioVideoMerge5.pausePlayback();
                Intent intent2 = new Intent(audioVideoMerge5, (Class<?>) AudioLibrary.class);
                audioVideoMerge5.startActivityForResult(intent2, audioVideoMerge5.REQUEST_PICK_AUDIO);
                return;
        }
    }
}
