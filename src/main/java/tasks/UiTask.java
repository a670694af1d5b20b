package tasks;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.ringtone.editor.AudioExportThread;
import app.ringtone.editor.PlaybackProgressHandler;

/**
 * Small UI steps of the audio trim sheets, picked by kind. 8: the next tick of a
 * PlaybackProgressHandler's poll loop. 7 and 10: after an AudioExportThread saved the cut, its
 * sheet's dialog is hidden (the host keeps it and shows it again to re-trim).
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                PlaybackProgressHandler handler = (PlaybackProgressHandler) target;
                if (!handler.processing) {
                    handler.processing = true;
                    handler.sendEmptyMessage(0);
                }
                return;
            }
            default: {
                DialogFragment sheet = (DialogFragment) ((AudioExportThread) target).owner;
                Dialog dialog = sheet.getDialog();
                if (dialog != null) dialog.hide();
            }
        }
    }
}
