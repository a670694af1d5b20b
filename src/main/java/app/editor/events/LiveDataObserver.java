/*
 * Applies each RingtoneParams emission to a target chosen by mode. Modes 0 and 1 receive a holder
 * whose target is the recording or editor screen and whose argument is a media path; they replace
 * a shared static MediaPlayer with a new looping one on that path, prepared synchronously. Mode 2
 * and any higher mode copy saved waveform and marker state into an audio trim or audio editor
 * dialog, then show its waveform and mark loading as started.
 */
package app.editor.events;

import android.media.MediaPlayer;

import androidx.lifecycle.Observer;
import androidx.work.g0_2;

import app.media2.TimeUtils;
import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;
import app.video2.RingtoneParams;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import java.io.IOException;

import state.AppState;

public final class LiveDataObserver implements Observer {
    /**
     * 0 drives VideoRecordActivity, 1 EditorScreen, 2 AudioTrimDialog and any other value
     * AudioEditorDialog; the target must match or the casts throw ClassCastException.
     */
    public final int mode;
    public final Object target;

    public LiveDataObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                RingtoneParams ringtoneParams = (RingtoneParams) obj;
                g0_2 task = (g0_2) target;
                MediaPlayer previousPlayer = VideoRecordActivity.previewPlayer;
                // The old player is stopped and released first, since the static field holds its
                // only reference here and replacing it would lose the player with its resources
                // still held.
                if (previousPlayer != null) {
                    previousPlayer.stop();
                    VideoRecordActivity.previewPlayer.release();
                    VideoRecordActivity.previewPlayer = null;
                }
                VideoRecordActivity.audioPath = ringtoneParams.audioPath;

                // The preview plays the holder's path, while the sound's own path goes only into
                // the static audioPath.
                VideoRecordActivity videoRecordActivity = (VideoRecordActivity) task.target;
                videoRecordActivity.videoPath = (String) task.argument;

                // startTime and endTime must be whole-number strings; anything else throws
                // NumberFormatException before the new player exists.
                videoRecordActivity.trimStart = Integer.parseInt(ringtoneParams.startTime);
                videoRecordActivity.trimEnd = Integer.parseInt(ringtoneParams.endTime);

                VideoRecordActivity.previewPlayer = new MediaPlayer();

                VideoRecordActivity.previewPlayer.setLooping(true);
                // Set when a sound is chosen; openTrimmer clears it again.
                videoRecordActivity.flipCamera = true;

                // A sound from 5 to 20 caps recording at 15 seconds and the timeline at 15000 ms.
                VideoRecordActivity.maxRecordSeconds = videoRecordActivity.trimEnd - videoRecordActivity.trimStart;
                videoRecordActivity.recordButton.setMaxTime(VideoRecordActivity.maxRecordSeconds);
                videoRecordActivity.videoTimeline.setMaxTime(VideoRecordActivity.maxRecordSeconds * 1000);

                // prepare() blocks until ready. If it fails, the exception is printed and
                // previewPlayer is released and set to null.
                try {
                    VideoRecordActivity.previewPlayer.setDataSource(videoRecordActivity.videoPath);

                    NoOpPreparedListener listener = new NoOpPreparedListener();
                    VideoRecordActivity.previewPlayer.setOnPreparedListener(listener);
                    VideoRecordActivity.previewPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    VideoRecordActivity.previewPlayer.release();
                    VideoRecordActivity.previewPlayer = null;
                }
                return;
            case 1:
                RingtoneParams ringtoneParams2 = (RingtoneParams) obj;
                g0_2 task2 = (g0_2) target;
                EditorScreen editorScreen = (EditorScreen) task2.target;

                // Same release-then-replace order as mode 0, on EditorScreen's static player.
                MediaPlayer player = EditorScreen.audioPlayer;
                if (player != null) {
                    player.stop();
                    EditorScreen.audioPlayer.release();
                    EditorScreen.audioPlayer = null;
                }
                EditorScreen.selectedAudio = ringtoneParams2.audioPath;

                editorScreen.audioPath = (String) task2.argument;
                // Kept as strings here, with no parsing, unlike mode 0.
                editorScreen.audioStart = ringtoneParams2.startTime;
                editorScreen.audioEnd = ringtoneParams2.endTime;

                EditorScreen.audioPlayer = new MediaPlayer();
                EditorScreen.audioPlayer.setLooping(true);
                try {
                    EditorScreen.audioPlayer.setDataSource(editorScreen.audioPath);
                    // The listener gets this observer and kind 1, and is attached before prepare()
                    // is called.
                    PreparedListener preparedListener = new PreparedListener(this, 1);
                    EditorScreen.audioPlayer.setOnPreparedListener(preparedListener);
                    EditorScreen.audioPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    EditorScreen.audioPlayer.release();
                    EditorScreen.audioPlayer = null;
                }
                return;
            case 2:
                RingtoneParams params = (RingtoneParams) obj;
                AppState.selectedAudio = params.audioPath;
                AudioTrimDialog dialog = (AudioTrimDialog) target;
                // Several values land in differently named fields (focusedMarker into savedZoom,
                // displayedEnd into savedOffset, displayedStart into lastWidth), so a rename on
                // either side must follow these pairs.
                dialog.density = params.density;
                dialog.startMarkerPos = params.startPos;
                dialog.endMarkerPos = params.endPos;
                dialog.endMarkerOffset = params.markerBottomInset;
                dialog.startMarkerInset = params.startMarkerInset;
                dialog.endMarkerInset = params.endMarkerInset;
                dialog.markerInset = params.markerTopInset;
                dialog.scrollOffset = params.scrollOffset;
                dialog.targetScroll = params.targetOffset;
                dialog.playEndPixel = params.playEnd;
                dialog.playStartPixel = params.playStart;
                dialog.savedZoom = params.focusedMarker;
                dialog.savedOffset = params.displayedEnd;
                dialog.lastWidth = params.displayedStart;
                dialog.lastPosition = params.lastPosition;
                dialog.lastUpdate = params.lastUpdate;
                dialog.zoom = params.zoom;
                // 0 is View.VISIBLE; the waveform appears only after all state is copied.
                dialog.waveformView.setVisibility(0);
                dialog.startTimeMillis = TimeUtils.currentTimeMillis();
                // Set last, after the load timestamp.
                dialog.loadStarted = true;
                return;
            default:
                // Mirrors mode 2 for AudioEditorDialog, but lastPosition is not copied and
                // lastUpdate goes into loadStartTime.
                RingtoneParams params2 = (RingtoneParams) obj;
                AppState.selectedAudio = params2.audioPath;
                AudioEditorDialog dialog2 = (AudioEditorDialog) target;
                dialog2.density = params2.density;
                dialog2.startPos = params2.startPos;
                dialog2.endPos = params2.endPos;
                dialog2.markerBottomInset = params2.markerBottomInset;
                dialog2.startMarkerInset = params2.startMarkerInset;
                dialog2.endMarkerInset = params2.endMarkerInset;
                dialog2.markerTopInset = params2.markerTopInset;
                dialog2.scrollOffset = params2.scrollOffset;
                dialog2.targetOffset = params2.targetOffset;
                dialog2.playEndMs = params2.playEnd;
                dialog2.playStartMs = params2.playStart;
                dialog2.focusedMarker = params2.focusedMarker;
                dialog2.prevEndPos = params2.displayedEnd;
                dialog2.prevStartPos = params2.displayedStart;
                dialog2.loadStartTime = params2.lastUpdate;
                dialog2.zoomScale = params2.zoom;
                // Shown only once the saved state is in place; soundLoaded is set last.
                dialog2.waveformView.setVisibility(0);
                dialog2.loadTime = TimeUtils.currentTimeMillis();
                dialog2.soundLoaded = true;
                return;
        }
    }
}
