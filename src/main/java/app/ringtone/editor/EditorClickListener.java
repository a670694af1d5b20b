/*
 * Runs the editor dialog's four buttons by mode: 0 opens the music picker, 1 toggles playback from
 * the start marker, 2 discards the audio, and any other mode exports the selection. Each branch
 * reads and writes AudioEditorDialog fields and the static player directly, so the dialog's views
 * and waveform must already be set up by onCreateDialog.
 */
package app.ringtone.editor;

import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.aldevan.solsavel.ringtone.R;

import app.audio.MusicListDialog;
import app.editor.events.VideoRecordActivity;
import app.video2.RingtoneParams;
import app.video2.ThumbnailViewModel;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import core.AppContext;
import org.apache.commons.io.FileUtils;
import com.ringdroid.AudioPlayer;
import state.AppState;
import ui.dialog.ProgressDialog2;

import java.io.File;
import java.io.IOException;

public final class EditorClickListener implements View.OnClickListener {

    public final AudioEditorDialog editor;
    public final int mode;

    public EditorClickListener(AudioEditorDialog editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // ---- addMusicButton ----
            case 0: {
                // Playback pauses before the picker opens. The dialog is hidden rather than
                // dismissed, so the fragment and its fields remain and it can be shown again.
                editor.stopPlayback();
                MusicListDialog musicListDialog = new MusicListDialog();
                musicListDialog.show(editor.getActivity().getSupportFragmentManager(),
                        musicListDialog.getTag());
                editor.getDialog().hide();
                return;
            }
            // ---- playPauseButton ----
            case 1: {
                // startPos is neither before the selection nor after it, so playFrom plays from
                // startPos to endPos. A second click pauses, because playFrom toggles.
                int start = editor.startPos;
                editor.playFrom(start);
                return;
            }
            // ---- deleteButton ----
            case 2: {
                // Deletes the whole parent folder of the current audio, but only for paths inside
                // the ringtones folder that buildOutputPath writes to. For example,
                // .../media/audio/ringtones/RingtoneTemp.mp3 removes .../media/audio/ringtones. A
                // failed delete is only logged.
                String audioPath = AppState.path;
                if (audioPath != null && audioPath.contains("/media/audio/ringtones")) {
                    File output = new File(new File(new File(audioPath).getParentFile().getAbsolutePath()).toString());
                    try {
                        FileUtils.deleteDirectory(output);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // With the audio path cleared, the same teardown as onCancel runs, and then the
                // dialog closes.
                VideoRecordActivity.audioPath = null;
                AudioPlayer player = AudioEditorDialog.player;
                if (player != null) {
                    player.stop();
                    ((AudioTrack) player.audioTrack).release();
                    MediaPlayer mediaPlayer = VideoRecordActivity.previewPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        VideoRecordActivity.previewPlayer.release();
                        VideoRecordActivity.previewPlayer = null;
                    }
                    AppContext app = AppContext.instance;
                    Context ctx = DialerApplication.instance;
                    if (ctx != null) {
                        Glide.with(ctx).load(R.drawable.ic_play_round).into(editor.playPauseButton);
                    }
                }
                editor.dismiss();
                return;
            }
            // ---- doneButton ----
            default: {
                // Takes a snapshot of the editor state for the observer of the view model. Start
                // and end times are whole-second strings: a marker at 12.35 s gives "12".
                RingtoneParams ringtoneParams = new RingtoneParams();
                editor.ringtoneParams = ringtoneParams;
                ringtoneParams.audioPath = editor.outputName;
                String title = AppState.title;
                ringtoneParams.density = editor.density;
                ringtoneParams.startPos = editor.startPos;
                ringtoneParams.endPos = editor.endPos;
                ringtoneParams.startTime = String.valueOf(Math.round(AudioEditorDialog.roundedSeconds(editor, editor.startPos)));
                editor.ringtoneParams.endTime = String.valueOf(Math.round(AudioEditorDialog.roundedSeconds(editor, editor.endPos)));
                RingtoneParams rp = editor.ringtoneParams;
                rp.markerBottomInset = editor.markerBottomInset;
                rp.startMarkerInset = editor.startMarkerInset;
                rp.endMarkerInset = editor.endMarkerInset;
                rp.markerTopInset = editor.markerTopInset;
                rp.scrollOffset = editor.scrollOffset;
                rp.targetOffset = editor.targetOffset;
                rp.playEnd = editor.playEndMs;
                rp.playStart = editor.playStartMs;
                rp.focusedMarker = editor.focusedMarker;
                rp.displayedEnd = editor.prevEndPos;
                rp.displayedStart = editor.prevStartPos;
                rp.lastUpdate = editor.loadStartTime;
                rp.zoom = editor.zoomScale;
                ThumbnailViewModel viewModel = editor.viewModel;
                // The live data is created on first use. setValue must run on the main thread,
                // which click handlers do.
                if (viewModel.liveData == null) {
                    viewModel.liveData = new MutableLiveData();
                }
                viewModel.liveData.setValue(rp);
                AudioPlayer player = AudioEditorDialog.player;
                if (player != null && player.isPlaying()) {
                    AudioEditorDialog.player.pause();
                    AppContext app = AppContext.instance;
                    Context ctx = DialerApplication.instance;
                    if (ctx != null) {
                        Glide.with(ctx).load(R.drawable.ic_play_round).into(editor.playPauseButton);
                    }
                }
                // The selection is converted from pixels to seconds and then to frames, which set
                // the export range.
                double startTime = editor.waveformView.pixelsToSeconds(editor.startPos);
                double endTime = editor.waveformView.pixelsToSeconds(editor.endPos);
                int start = editor.waveformView.secondsToFrames(startTime);
                int end = editor.waveformView.secondsToFrames(endTime);

                // A progress dialog that cannot be cancelled stays up while the export thread runs
                // on the frame range.
                editor.progressDialog = ProgressDialog2.showProgress(editor.getActivity(), "Please wait...", editor);
                editor.progressDialog.setCancelable(false);
                new AudioExportThread(editor, start, end, 1).start();
                return;
            }
        }
    }
}
