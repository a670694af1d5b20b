/*
 * Finishes one FFmpeg run of the edit chain. On success the new file becomes the screen's last
 * output and preview, and the input file is deleted. songPath then goes to the first pending step
 * in the order text, crop, repeat, audio effect, audio replace. With nothing pending it saves
 * songPath and opens VideoPlayer. An error only dismisses the progress dialog, and cancel does
 * nothing.
 */
package app.editor.events;

import android.app.Dialog;
import android.content.Intent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Handles the end of an FFmpeg run: loads the new output, then either
 * starts the next pending step or navigates to {@link VideoPlayer}.
 */
public final class SaveSubscriber extends RxFFmpegSubscriber {

    public final EditorScreen screen;
    public final String outputPath;
    /**
     * Previous file of the chain, deleted once the new output has been loaded.
     */
    public final String inputPath;
    /**
     * Input for the next step and the "song" extra for VideoPlayer; the next step reads this, not
     * outputPath.
     */
    public final String songPath;

    public SaveSubscriber(EditorScreen screen, String outputPath, String inputPath, String songPath) {
        this.screen = screen;
        this.outputPath = outputPath;
        this.inputPath = inputPath;
        this.songPath = songPath;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onError(String error) {
        // An error stops the chain with the pending flags untouched; only the dialog is dismissed.
        Dialog dialog = screen.progressDialog;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onProgress(int progress, long progressTime) {}

    @Override
    public void onFinish() {
        // The output is recorded and loaded into the preview first; the input is deleted only
        // afterwards.
        screen.lastOutputPath = outputPath;
        screen.loadVideo(outputPath);
        EditorScreen.removeFile(inputPath);

        // If text is set, chain to adding the text
        if (screen.overlayText != null && !screen.overlayText.isEmpty()) {
            String textOutputPath = screen.createOutputPath();
            // Throws if the stored values are not numbers
            Integer.parseInt(screen.overlayX);
            Integer.parseInt(screen.overlayY);
            screen.addTextOverlay(textOutputPath, songPath, screen.overlayText);
        } else if (screen.cropPending) {
            screen.applyCrop(screen.createOutputPath(), songPath);
        } else if (screen.repeatPending) {
            screen.applyRepeat(screen.createOutputPath(), songPath);
        } else if (screen.audioEffectPending) {
            screen.applyAudioEffect(screen.createOutputPath(), songPath);
        } else if (screen.audioReplacePending) {
            screen.replaceAudio(screen.createOutputPath(), songPath);
        } else {
            // End of chain: the editor is reset, songPath saved and resources released, then
            // VideoPlayer opens as a new task and the editor finishes.
            screen.resetEditor();
            screen.saveVideo(songPath);
            screen.progressDialog.dismiss();
            screen.cleanUp();
            Intent intent = new Intent(screen.getApplicationContext(), VideoPlayer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("song", songPath);
            screen.sendBroadcast(intent);
            screen.startActivity(intent);
            screen.finish();
        }
    }
}
