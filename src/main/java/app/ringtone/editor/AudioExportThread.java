/*
 * Writes a range of a decoded sound file to a new file off the main thread, then passes the result
 * back to the screen that asked for it. Mode 0 serves AudioTrimDialog and reports to EditorScreen;
 * any other mode serves AudioEditorDialog and reports to VideoRecordActivity, using the same
 * steps. Each branch asks its dialog for an .m4a path and tries writeFile; on failure it retries
 * with writeWavFile. The written file is decoded with SoundFile.create, its path is stored in
 * AppState.ringtonePath, a new AudioPlayer is made, the progress dialog is dismissed and work is
 * posted to the UI thread. Failures are reported by posting runnables to the dialog's markerHost
 * or uiHandler, not by throwing.
 */
package app.ringtone.editor;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import callbacks.ProgressCallback;
import callbacks.ProgressCallback;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import core.AppContext;
import app.editor.events.VideoRecordActivity;
import app.video2.ThumbnailViewModel;
import com.ringdroid.AudioPlayer;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ringdroid.soundfile.SoundFile;
import state.AppState;
import tasks.UiTask;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The two bounds go straight to the sound file writers as a start and a length, so their unit is
 * whatever the caller supplies. ActionClickListener passes frame counts from secondsToFrames.
 */
public final class AudioExportThread extends Thread {
    public final int endMs;
    public final int mode;
    public final BottomSheetDialogFragment owner;
    public final int startMs;

    public AudioExportThread(BottomSheetDialogFragment owner, int startMs, int endMs, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        // The fields are copied into locals before branching; the thread only reads them.
        int mode = this.mode;
        BottomSheetDialogFragment audioTrimmerFragment = this.owner;
        int startMs = this.startMs;
        int endMs = this.endMs;
        switch (mode) {
            case 0:
                // Mode 0 requires the owner to be an AudioTrimDialog; any other type makes this
                // cast throw ClassCastException.
                AudioTrimDialog audioTrimmerFragment2 = (AudioTrimDialog) audioTrimmerFragment;
                String createTempPath = AudioTrimDialog.createTempPath(audioTrimmerFragment2, ".m4a");
                // With no output path there is nowhere to write, so a runnable is posted to
                // markerHost and the thread stops.
                if (createTempPath == null) {
                    audioTrimmerFragment2.markerHost.post(new androidx.emoji2.text.o_2(3));
                    return;
                }
                File file = new File(createTempPath);
                Boolean valueOf = Boolean.FALSE;
                try {
                    // The length is end minus start; for example, start 100 and end 400 write 300
                    // units beginning at 100.
                    AudioTrimDialog.soundFile.writeFile(file, startMs, endMs - startMs);
                } catch (Exception e) {
                    // A partly written file is removed and the stack trace is captured as text.
                    // Setting the flag routes the code into the wav retry below.
                    if (file.exists()) {
                        file.delete();
                    }
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    valueOf = Boolean.TRUE;
                }
                // Any separate EditorScreen media player that is playing is paused, and the video
                // is rewound and paused, whether or not the write succeeded.
                if (EditorScreen.mediaPlayer != null && EditorScreen.mediaPlayer.isPlaying()) {
                    AudioTrimDialog.audioPlayer.isPlaying();
                    EditorScreen.mediaPlayer.pause();
                    EditorScreen.videoView.seekTo(0);
                    EditorScreen.videoView.pause();
                }
                if (valueOf.booleanValue()) {
                    // the m4a export failed, fall back to a wav file
                    createTempPath = AudioTrimDialog.createTempPath(audioTrimmerFragment2, ".wav");
                    if (createTempPath == null) {
                        audioTrimmerFragment2.markerHost.post(new androidx.emoji2.text.o_2(4));
                        return;
                    }
                    File file2 = new File(createTempPath);
                    try {
                        AudioTrimDialog.soundFile.writeWavFile(file2, startMs, endMs - startMs);
                    } catch (Exception e2) {
                        audioTrimmerFragment2.audioLoader.dismiss();
                        if (file2.exists()) {
                            file2.delete();
                        }
                        // A full disk is recognised only by this exact message; a null or
                        // different message counts as a generic write error. Both branches show
                        // the matching string and return, with the loader already dismissed.
                        if (e2.getMessage() == null || !e2.getMessage().equals("No space left on device")) {
                            AppContext appContext = AppContext.instance;
                            audioTrimmerFragment2.markerHost.post(new androidx.emoji2.text.o_2(4));
                            return;
                        }
                        AppContext appContext2 = AppContext.instance;
                        audioTrimmerFragment2.markerHost.post(new androidx.emoji2.text.o_2(8));
                        return;
                    }
                }
                try {
                    // The output file is decoded again. If that throws, the loader is dismissed
                    // and the thread stops before ringtonePath is touched.
                    SoundFile.create(createTempPath, new ProgressCallback(23));
                } catch (Exception e3) {
                    audioTrimmerFragment2.audioLoader.dismiss();
                    e3.printStackTrace();
                    return;
                }
                // From here on, ringtonePath holds the new file, which passed both the write step
                // and the decode step.
                AppState.ringtonePath = createTempPath;
                // The static audioPlayer is replaced with one built from
                // AudioTrimDialog.soundFile.
                AudioTrimDialog.audioPlayer = new AudioPlayer(AudioTrimDialog.soundFile, 1);
                audioTrimmerFragment2.audioLoader.dismiss();
                // getActivity returns null once the fragment has detached, and then the UI task is
                // skipped.
                if (audioTrimmerFragment2.getActivity() != null) {
                    audioTrimmerFragment2.getActivity().runOnUiThread(new UiTask(this, 7));
                }
                // The dialog's callback is cast to EditorScreen, so mode 0 needs that screen as
                // the callback. The dialog and a ThumbnailViewModel scoped to the screen are
                // stored on it.
                AudioControlHandler volumeObserver = audioTrimmerFragment2.callback;
                Dialog dialog = audioTrimmerFragment2.getDialog();
                EditorScreen editorScreen = (EditorScreen) volumeObserver;
                editorScreen.audioDialog = dialog;
                editorScreen.viewModel = (ThumbnailViewModel) new ViewModelProvider(editorScreen).get(ThumbnailViewModel.class);
                // A runnable posted to the main looper after a 50 ms delay carries the screen and
                // the new path back to the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.work.g0_2(23, editorScreen, createTempPath), 50);
                return;
            default:
                // Any mode but 0 needs an AudioEditorDialog owner. The steps mirror mode 0 but use
                // that dialog's own soundFile, uiHandler and progressDialog and the static
                // AudioEditorDialog.player.
                AudioEditorDialog audioTrimmerFragment3 = (AudioEditorDialog) audioTrimmerFragment;
                String createTempPath2 = AudioEditorDialog.buildOutputPath(audioTrimmerFragment3, ".m4a");
                if (createTempPath2 == null) {
                    audioTrimmerFragment3.uiHandler.post(new androidx.emoji2.text.o_2(6));
                    return;
                }
                File file3 = new File(createTempPath2);
                Boolean bool = Boolean.FALSE;
                try {
                    audioTrimmerFragment3.soundFile.writeFile(file3, startMs, endMs - startMs);
                } catch (Exception e4) {
                    if (file3.exists()) {
                        file3.delete();
                    }
                    StringWriter writer2 = new StringWriter();
                    e4.printStackTrace(new PrintWriter(writer2));
                    bool = Boolean.TRUE;
                }
                if (bool.booleanValue()) {
                    // the m4a export failed, fall back to a wav file
                    createTempPath2 = AudioEditorDialog.buildOutputPath(audioTrimmerFragment3, ".wav");
                    if (createTempPath2 == null) {
                        audioTrimmerFragment3.uiHandler.post(new androidx.emoji2.text.o_2(7));
                        return;
                    }
                    File file4 = new File(createTempPath2);
                    try {
                        audioTrimmerFragment3.soundFile.writeWavFile(file4, startMs, endMs - startMs);
                    } catch (Exception e5) {
                        // As in mode 0, the progress dialog is dismissed before the message check,
                        // so both the disk-full case and the generic case return with it closed.
                        audioTrimmerFragment3.progressDialog.dismiss();
                        if (file4.exists()) {
                            file4.delete();
                        }
                        if (e5.getMessage() == null || !e5.getMessage().equals("No space left on device")) {
                            AppContext appContext3 = AppContext.instance;
                            audioTrimmerFragment3.uiHandler.post(new androidx.emoji2.text.o_2(7));
                            return;
                        }
                        AppContext appContext4 = AppContext.instance;
                        audioTrimmerFragment3.uiHandler.post(new androidx.emoji2.text.o_2(8));
                        return;
                    }
                }
                try {
                    SoundFile.create(createTempPath2, new ProgressCallback(23));
                } catch (Exception e6) {
                    audioTrimmerFragment3.progressDialog.dismiss();
                    e6.printStackTrace();
                    return;
                }
                // Reached only after both the write and the decode succeeded.
                AppState.ringtonePath = createTempPath2;
                AudioEditorDialog.player = new AudioPlayer(audioTrimmerFragment3.soundFile, 1);
                audioTrimmerFragment3.progressDialog.dismiss();
                if (audioTrimmerFragment3.getActivity() != null) {
                    audioTrimmerFragment3.getActivity().runOnUiThread(new UiTask(this, 10));
                }
                EditorDialogListener bottomSheetVisibilityListener = audioTrimmerFragment3.listener;
                Dialog dialog2 = audioTrimmerFragment3.getDialog();
                // The listener is cast to VideoRecordActivity, which receives the dialog and a
                // ThumbnailViewModel scoped to that activity.
                VideoRecordActivity videoRecordActivity = (VideoRecordActivity) bottomSheetVisibilityListener;
                videoRecordActivity.progressDialog = dialog2;
                videoRecordActivity.viewModel = (ThumbnailViewModel) new ViewModelProvider(videoRecordActivity).get(ThumbnailViewModel.class);
                // The new path goes back to the activity on the main looper after 50 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.work.g0_2(22, videoRecordActivity, createTempPath2), 50);
        }
    }
}
