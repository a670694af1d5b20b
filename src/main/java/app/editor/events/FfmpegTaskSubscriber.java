/*
 * Receives the result of an RxFFmpeg command and acts on it according to mode. In modes 0 and 1
 * the owner is a VideoRecordActivity and the argument is the new output path, which on success
 * replaces the activity's trimmed path before the trimmer opens. In other modes the argument is a
 * progress dialog closed on both success and error, and the owner is a VideoTrimSaver.
 */
package app.editor.events;

import app.audio.model.FileUtils;
import app.videotrim.VideoTrimSaver;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import ui.dialog.ProgressDialog2;

public final class FfmpegTaskSubscriber extends RxFFmpegSubscriber {
    /**
     * Decides how owner and argument are cast; a mismatched pair throws ClassCastException in the
     * callbacks.
     */
    public final int mode;
    public final Object owner;
    public final Object argument;

    public FfmpegTaskSubscriber(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    private void cancelTask() {
    }

    private void release() {
    }

    private void finishTask() {
    }

    private void logError(String message) {
    }

    private void logMessage(String message) {
    }

    private void reportBytes(int n, long l) {
    }

    private void reportProgress(int n, long l) {
    }

    private void reportSpeed(int n, long l) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(String message) {
        // Modes 0 and 1 ignore errors, so the recording screen keeps its previous trimmed path.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                ((ProgressDialog2) argument).dismiss();
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                VideoRecordActivity videoRecordActivity = (VideoRecordActivity) owner;
                // The earlier intermediate file is deleted before its path is overwritten, so
                // repeated runs leave only the newest output.
                FileUtils.deleteFile(videoRecordActivity.trimmedPath);
                videoRecordActivity.trimmedPath = (String) argument;
                VideoRecordActivity.openTrimmer(videoRecordActivity);
                return;
            case 1:
                VideoRecordActivity videoRecordActivity2 = (VideoRecordActivity) owner;
                FileUtils.deleteFile(videoRecordActivity2.trimmedPath);
                videoRecordActivity2.trimmedPath = (String) argument;
                VideoRecordActivity.openTrimmer(videoRecordActivity2);
                return;
            default:
                ((ProgressDialog2) argument).dismiss();
                VideoTrimSaver videoTrimSaver = (VideoTrimSaver) owner;
                // The dialog is already gone; the result screen opens only when the saver has an
                // output path.
                if (videoTrimSaver.outputPath != null) {
                    videoTrimSaver.isTrimmed = true;
                    videoTrimSaver.openResultScreen();
                }
                return;
        }
    }

    @Override
    public final void onProgress(int n, long l) {
    }
}
