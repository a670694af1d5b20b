/*
 * Handles clicks in the audio trim dialog. One class serves four buttons, and the mode given at
 * construction picks which. Mode 0 pauses playback and opens the music list sheet. Mode 1 toggles
 * a muted video preview with the trimmed audio. Mode 2 discards the chosen track, resets playback
 * and dismisses. Any other mode packs the trim state into a RingtoneParams, publishes it on the
 * view model and starts a background export of the selected range. All modes read and write static
 * playback state on EditorScreen and AudioTrimDialog, which the export thread also uses.
 */
package app.ringtone.editor;

import android.media.AudioTrack;
import android.view.View;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.bumptech.glide.Glide;
import core.AppContext;
import org.apache.commons.io.FileUtils;
import app.video2.RingtoneParams;
import app.video2.ThumbnailViewModel;
import app.audio.MusicListDialog;
import com.ringdroid.AudioPlayer;
import ui.dialog.ProgressDialog2;
import state.AppState;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import java.io.File;
import java.io.IOException;

/**
 * The mode is fixed per instance, and every value other than 0, 1 and 2 falls to the export
 * branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioTrimDialog owner;

    public ActionClickListener(AudioTrimDialog audioTrimmerFragment, int mode) {
        this.mode = mode;
        this.owner = audioTrimmerFragment;
    }

    @Override
    public final void onClick(View view) {
        RingtoneParams saveHelper;
        switch (mode) {
            case 0:
                AudioTrimDialog audioTrimmerFragment = owner;
                // Playback is paused before the music list opens, so the preview does not keep
                // sounding behind the sheet.
                audioTrimmerFragment.pausePlayback();
                MusicListDialog bottomSheetFragment = new MusicListDialog();
                bottomSheetFragment.show(audioTrimmerFragment.getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
                return;
            case 1:
                // Both the video view and the static audio player must exist; if either is missing
                // the click does nothing.
                if (EditorScreen.videoView == null || AudioTrimDialog.audioPlayer == null) {
                    return;
                }
                // Acts as a toggle: a playing video means this click pauses instead of starting.
                if (EditorScreen.videoView.isPlaying()) {
                    owner.pausePlayback();
                    return;
                }
                // The video is muted so only the trimmed audio is heard, starting from the start
                // marker's pixel position, and the overlay play button is hidden while it plays.
                EditorScreen.videoView.setVolume(0.0f);
                owner.startPlayback(owner.startMarkerPos);
                EditorScreen.playButton.setVisibility(View.GONE);
                return;
            case 2:
                String str = AppState.ringtonePath;
                // Deletion happens only when the stored path contains the ringtones media folder,
                // and it removes the file's whole parent directory. For example, a path ending in
                // ringtones/x/a.m4a deletes the folder x. A failed delete is printed and the reset
                // carries on.
                if (str != null && str.contains("/media/audio/ringtones")) {
                    File file = new File(new File(new File(str).getParentFile().getAbsolutePath()).toString());
                    try {
                        FileUtils.deleteDirectory(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The selection on EditorScreen is cleared even when no player exists.
                EditorScreen.selectedAudio = null;
                AudioPlayer mediaPlayer = AudioTrimDialog.audioPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    // After release this AudioTrack can no longer be played, so the stopped player
                    // cannot simply be restarted.
                    AudioTrack audioTrack = (AudioTrack) mediaPlayer.audioTrack;
                    audioTrack.release();
                    // The video is rewound and paused. Any separate EditorScreen media player is
                    // stopped, released and nulled. Video volume goes back to full, because mode 1
                    // muted it.
                    EditorScreen.videoView.seekTo(0);
                    EditorScreen.videoView.pause();
                    if (EditorScreen.mediaPlayer != null) {
                        EditorScreen.mediaPlayer.stop();
                        EditorScreen.mediaPlayer.release();
                        EditorScreen.mediaPlayer = null;
                    }
                    EditorScreen.videoView.setVolume(1.0f);
                    AppContext appContext = AppContext.instance;
                    DialerApplication context = DialerApplication.instance;
                    // Glide needs a context, so when the application instance is null the play
                    // icon is left as it was.
                    if (context != null)
                        Glide.with(context).load(R.drawable.ic_play_round).into(owner.playPauseButton);
                }
                // Reached on every path through this mode, with or without a player.
                owner.dismiss();
                return;
            default:
                // A fresh snapshot of the dialog's marker positions, insets, scroll, playback
                // pixels and zoom is built on every export click.
                owner.saveHelper = new RingtoneParams();
                owner.saveHelper.audioPath = owner.pendingPath;
                String str2 = AppState.currentName;
                owner.saveHelper.density = owner.density;
                owner.saveHelper.startPos = owner.startMarkerPos;
                owner.saveHelper.endPos = owner.endMarkerPos;
                // Marker pixels go through roundSeconds and are rounded to whole numbers, then
                // stored as strings; for example, 12.6 becomes "13".
                owner.saveHelper.startTime = String.valueOf(Math.round(AudioTrimDialog.roundSeconds(owner, owner.startMarkerPos)));
                owner.saveHelper.endTime = String.valueOf(Math.round(AudioTrimDialog.roundSeconds(owner, owner.endMarkerPos)));
                saveHelper = owner.saveHelper;
                saveHelper.markerBottomInset = owner.endMarkerOffset;
                saveHelper.startMarkerInset = owner.startMarkerInset;
                saveHelper.endMarkerInset = owner.endMarkerInset;
                saveHelper.markerTopInset = owner.markerInset;
                saveHelper.scrollOffset = owner.scrollOffset;
                saveHelper.targetOffset = owner.targetScroll;
                saveHelper.playEnd = owner.playEndPixel;
                saveHelper.playStart = owner.playStartPixel;
                saveHelper.focusedMarker = owner.savedZoom;
                saveHelper.displayedEnd = owner.savedOffset;
                saveHelper.displayedStart = owner.lastWidth;
                saveHelper.lastPosition = owner.lastPosition;
                saveHelper.lastUpdate = owner.lastUpdate;
                saveHelper.zoom = owner.zoom;
                ThumbnailViewModel viewModel = owner.viewModel;
                // The live data is created lazily when the view model has none yet, so setValue
                // never runs on null.
                if (viewModel.liveData == null) {
                    viewModel.liveData = new androidx.lifecycle.MutableLiveData();
                }
                viewModel.liveData.setValue(saveHelper);
                AudioPlayer mediaPlayer2 = AudioTrimDialog.audioPlayer;
                // The pause, rewind and icon reset happen only when the player is actually
                // playing; a paused player is left alone.
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                    AudioTrimDialog.audioPlayer.pause();
                    EditorScreen.videoView.seekTo(0);
                    EditorScreen.videoView.pause();
                    AppContext appContext2 = AppContext.instance;
                    DialerApplication context2 = DialerApplication.instance;
                    if (context2 != null)
                        Glide.with(context2).load(R.drawable.ic_play_round).into(owner.playPauseButton);
                }
                AudioTrimDialog audioTrimmerFragment2 = owner;
                // Marker pixels are converted to seconds and then to frame counts with
                // secondsToFrames. These frame counts are what the export thread receives as
                // startMs and endMs.
                double e = audioTrimmerFragment2.waveformView.pixelsToSeconds(audioTrimmerFragment2.startMarkerPos);
                AudioTrimDialog audioTrimmerFragment3 = owner;
                double e2 = audioTrimmerFragment3.waveformView.pixelsToSeconds(audioTrimmerFragment3.endMarkerPos);
                int g = owner.waveformView.secondsToFrames(e);
                int g2 = owner.waveformView.secondsToFrames(e2);
                // A non-cancelable progress dialog is shown before the thread starts;
                // AudioExportThread reads it back as audioLoader and dismisses it.
                owner.audioLoader = ProgressDialog2.showProgress(owner.getActivity(), "Please wait...", owner);
                owner.audioLoader.setCancelable(false);
                // Mode 0 selects the AudioTrimDialog branch of the export thread.
                new AudioExportThread(owner, g, g2, 0).start();
        }
    }
}
