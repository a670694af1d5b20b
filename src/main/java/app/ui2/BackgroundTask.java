package app.ui2;

import android.app.Activity;
import android.app.ProgressDialog;

import com.aldevan.solsavel.view.AudioVideoMerge;
import com.ringdroid.soundfile.SoundFile;

import java.io.File;

import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;
import app.ringtone.editor.PlayerUiRunnable;
import app.ringtone.editor.ViewUpdater;
import state.AppState;

/**
 * Loads a sound file for a waveform editor off the main thread, reporting progress to listener,
 * then hands the result to the editor on its UI thread. kind 0: AudioVideoMerge (its chosen audio
 * file; MergeActionRunnable 3 lays out the waveform); 2: AudioTrimDialog and 3: AudioEditorDialog
 * (the selected AppState.path; PlayerUiRunnable / ViewUpdater mode 3 lays it out, mode 0 shows the
 * controls again when the file cannot be read).
 */
public final class BackgroundTask extends Thread {
    public final Object target;
    public final Object owner;
    public final SoundFile.ProgressListener listener;
    public final int kind;

    public BackgroundTask(Object target, SoundFile.ProgressListener listener, int kind) {
        this.target = target;
        this.owner = target;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AudioVideoMerge merge = (AudioVideoMerge) target;
                File file = merge.getXaudiofileobject();
                SoundFile soundFile = load(file == null ? null : file.getAbsolutePath());
                merge.setMSoundFile(soundFile);
                merge.runOnUiThread(() -> {
                    ProgressDialog dialog = merge.getMprogressDialog();
                    if (dialog != null) dialog.dismiss();
                    if (soundFile != null) new MergeActionRunnable(merge, 3).run();
                });
                return;
            }
            case 2: {
                AudioTrimDialog dialog = (AudioTrimDialog) target;
                SoundFile soundFile = load(AppState.path);
                AudioTrimDialog.soundFile = soundFile;
                Activity activity = dialog.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new PlayerUiRunnable(this, soundFile != null ? 3 : 0));
                }
                return;
            }
            default: {
                AudioEditorDialog dialog = (AudioEditorDialog) target;
                SoundFile soundFile = load(AppState.path);
                dialog.soundFile = soundFile;
                Activity activity = dialog.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ViewUpdater(this, soundFile != null ? 3 : 0));
                }
            }
        }
    }

    SoundFile load(String path) {
        if (path == null) return null;
        try {
            return SoundFile.create(path, listener);
        } catch (Exception e) {
            return null;
        }
    }
}
