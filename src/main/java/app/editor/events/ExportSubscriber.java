/*
 * Carries an edit chain forward after one FFmpeg run, with mode naming the step that just ran. On
 * finish it deletes the file at outputPath and checks a mode-dependent subset of the EditorScreen
 * pending work in a fixed order (stickers and overlay text in mode 4 only, then crop, repeat,
 * audio effect, audio replace). It hands songPath to the first step whose flag is set. When
 * nothing is left it saves songPath, tears the editor down and opens VideoPlayer. Cancel and error
 * only dismiss the shared progress dialog.
 */
package app.editor.events;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v4.media.session.StickerBitmaps;
import android.util.Log;
import android.widget.Toast;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;

import app.video2.VideoMetadata;

/**
 * Continues the edit chain after an FFmpeg run: starts the next pending step,
 * or opens {@link VideoPlayer} with the result when none is left.
 */
public final class ExportSubscriber extends RxFFmpegSubscriber {

    /**
     * Editor whose pending flags, progress dialog, metadata and overlay state are read and changed
     * here.
     */
    public final EditorScreen screen;
    /**
     * File deleted at the start of onFinish in every mode; it is not passed to any later step
     * here.
     */
    public final String outputPath;
    /**
     * Video handed as input to whichever step runs next, and saved and sent to VideoPlayer under
     * the "song" extra when the chain ends.
     */
    public final String songPath;
    /**
     * Selects which pending steps onFinish still checks and whether onCancel dismisses the dialog;
     * values other than 0 to 4 take the default branch.
     */
    public final int mode;

    public ExportSubscriber(EditorScreen screen, String outputPath, String songPath, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.outputPath = outputPath;
        this.songPath = songPath;
    }

    @Override
    public void onCancel() {
        // Only modes 0 and 3 dismiss the progress dialog on cancel; in the other modes it stays on
        // screen.
        switch (mode) {
            case 0: screen.progressDialog.dismiss(); break;
            case 1:
            case 2: break;
            case 3: screen.progressDialog.dismiss(); break;
            case 4: default: break;
        }
    }

    @Override
    public void onError(String error) {
        switch (mode) {
            case 0: case 1: case 2: case 3: case 4: default:
                // Every mode reacts alike: the dialog is dismissed if it exists and no later step
                // is started, so pending flags stay as they were.
                if (screen.progressDialog != null) screen.progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {}

    @Override
    public void onFinish() {
        switch (mode) {
            // Mode 0 checks only the two audio flags, effect before replacement, and skips crop,
            // repeat and text.
            case 0:
                EditorScreen.removeFile(outputPath);
                if (screen.audioEffectPending) screen.applyAudioEffect(screen.createOutputPath(), songPath);
                else if (screen.audioReplacePending) screen.replaceAudio(screen.createOutputPath(), songPath);
                else {
                    // End of the chain: the editor is reset, songPath saved, the dialog dismissed
                    // and resources released before VideoPlayer is opened as a new task and this
                    // screen finished; the same sequence recurs in the branches below.
                    screen.resetEditor();
                    screen.saveVideo(songPath);
                    screen.progressDialog.dismiss();
                    screen.cleanUp();
                    Intent intent = new Intent(screen.getApplicationContext(), VideoPlayer.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("song", songPath);
                    // The same intent is first broadcast and then used to start VideoPlayer, so a
                    // receiver matching it also gets the song path.
                    screen.sendBroadcast(intent);
                    screen.startActivity(intent);
                    screen.finish();
                }
                break;

            case 1:
                EditorScreen.removeFile(outputPath);
                // Mode 1 puts repeat ahead of the two audio steps; with repeat and effect both
                // pending, repeat runs first.
                if (screen.repeatPending) screen.applyRepeat(screen.createOutputPath(), songPath);
                else if (screen.audioEffectPending) screen.applyAudioEffect(screen.createOutputPath(), songPath);
                else if (screen.audioReplacePending) screen.replaceAudio(screen.createOutputPath(), songPath);
                else {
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
                break;

            case 2:
                // Mode 2 consults no pending flag, so the result goes straight to the player.
                EditorScreen.removeFile(outputPath);
                screen.resetEditor();
                screen.saveVideo(songPath);
                screen.progressDialog.dismiss();
                screen.cleanUp();
                Intent intent2 = new Intent(screen.getApplicationContext(), VideoPlayer.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("song", songPath);
                screen.sendBroadcast(intent2);
                screen.startActivity(intent2);
                screen.finish();
                break;

            case 3:
                // The effect flag is cleared first so that any later check of it, such as in the
                // other modes, does not start the effect again; only replacement can still follow
                // here.
                screen.audioEffectPending = false;
                EditorScreen.removeFile(outputPath);
                if (screen.audioReplacePending) screen.replaceAudio(screen.createOutputPath(), songPath);
                else {
                    screen.resetEditor();
                    screen.saveVideo(songPath);
                    screen.progressDialog.dismiss();
                    screen.cleanUp();
                    Intent intent3 = new Intent(screen.getApplicationContext(), VideoPlayer.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.putExtra("song", songPath);
                    screen.sendBroadcast(intent3);
                    screen.startActivity(intent3);
                    screen.finish();
                }
                break;

            case 4:
                // Mode 4 resets exportState and is the only mode that handles stickers or overlay
                // text.
                screen.exportState = 0;
                EditorScreen.removeFile(outputPath);
                // Stickers take priority over every other pending step; when they are merged, no
                // other flag is checked in this call.
                if (screen.stickerViews.size() > 0) {
                    // ── Read the video size ──
                    int videoWidth = 0;
                    int videoHeight = 0;

                    // Below API 29 the retriever is released by hand; from API 29 it is
                    // AutoCloseable and try-with-resources closes it.
                    if (Build.VERSION.SDK_INT < 29) {
                        MediaMetadataRetriever retriever = null;
                        try {
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(songPath);
                            videoWidth = Integer.parseInt(retriever.extractMetadata(18));
                            videoHeight = Integer.parseInt(retriever.extractMetadata(19));
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable th) {
                            // Any failure while reading or parsing releases the retriever and is
                            // rethrown, ending onFinish before the merge.
                            if (retriever != null) {
                                try { retriever.release(); } catch (IOException e) { throw new RuntimeException(e); }
                            }
                            throw th;
                        }
                        try { retriever.release(); } catch (IOException e2) { throw new RuntimeException(e2); }
                    } else {
                        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
                            mediaMetadataRetriever.setDataSource(songPath);
                            videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                            videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
                            try {
                                mediaMetadataRetriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (RuntimeException | IOException e2) {
                            // From API 29 a RuntimeException from reading or parsing, such as a
                            // missing value, is logged and the size stays 0, leaving the fallback
                            // below to decide.
                            Log.e(screen.tag, "Failed to release mediaMetadataRetriever.", e2);
                        }
                    }
                    if (screen.videoMetadata == null) {
                        // Metadata is created lazily from songPath and kept on the screen for
                        // later calls.
                        screen.videoMetadata = new VideoMetadata(songPath);
                    }
                    // Duration comes from the cached VideoMetadata's own retriever, not the one
                    // above, and a value that does not parse throws here.
                    screen.videoDuration = Integer.parseInt(screen.videoMetadata.retriever.extractMetadata(9));
                    // The size read from the file only fills in a non-positive cached size: cached
                    // 0x0 with 1280x720 read gives 1280x720, while a cached 1920x1080 is kept
                    // whatever was read.
                    if (((int) screen.videoMetadata.width) <= 0 || ((int) screen.videoMetadata.height) <= 0) {
                        if (videoWidth > 0 && videoHeight > 0) {
                            screen.videoMetadata.width = videoWidth;
                            screen.videoMetadata.height = videoHeight;
                        } else {
                            // With no usable size a message is shown, but the sticker save and
                            // merge below are still attempted.
                            Toast.makeText(screen, "Please try again!", 0).show();
                        }
                    }

                    // ── Save the stickers to an image file ──
                    File file = new File(screen.createStickerImagePath());
                    // The sticker overlay is written to a new image file at a path the screen
                    // creates; the merge works from that file's absolute path.
                    screen.stickerView.saveImage(file);

                    // ── Merge the sticker image into the video ──
                    try {
                        // A fresh overlay path and output path are created; the overlay path goes
                        // both to StickerBitmaps and to mergeStickers.
                        String outputPath = screen.createOverlayPath();
                        String k02 = screen.createOutputPath();
                        String filePath = file.getAbsolutePath();
                        Bitmap bitmap = StickerBitmaps.m((int) screen.videoMetadata.width, (int) screen.videoMetadata.height, filePath, outputPath);
                        // The merge gets the new output path, songPath as input, the sticker
                        // bitmap and the video thumbnail scaled to the cached size, so both images
                        // share the frame's dimensions.
                        screen.mergeStickers(k02, songPath, bitmap, Bitmap.createScaledBitmap(screen.videoMetadata.getThumbnail(), (int) screen.videoMetadata.width, (int) screen.videoMetadata.height, true), outputPath);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // Any exception in the save or merge ends the chain here: the dialog is
                        // dismissed and the user asked to retry, with pending flags left set.
                        if (screen.progressDialog != null) screen.progressDialog.dismiss();
                        Toast.makeText(screen, "Please try again later.", 0).show();
                    }
                } else if (screen.overlayText != null && !screen.overlayText.isEmpty()) {
                    // Text is set: chain to adding the text
                    String textOutputPath = screen.createOutputPath();
                    // Throws if the stored values are not numbers
                    Integer.parseInt(screen.overlayX);
                    Integer.parseInt(screen.overlayY);
                    screen.addTextOverlay(textOutputPath, songPath, screen.overlayText);
                } else if (screen.cropPending) {
                    // Without stickers or text, mode 4 follows the same order as the default
                    // branch: crop, repeat, audio effect, audio replace.
                    screen.applyCrop(screen.createOutputPath(), songPath);
                } else if (screen.repeatPending) {
                    screen.applyRepeat(screen.createOutputPath(), songPath);
                } else if (screen.audioEffectPending) {
                    screen.applyAudioEffect(screen.createOutputPath(), songPath);
                } else if (screen.audioReplacePending) {
                    screen.replaceAudio(screen.createOutputPath(), songPath);
                } else {
                    // Nothing else to do — go to player
                    screen.resetEditor();
                    screen.saveVideo(songPath);
                    // This end of chain checks the dialog for null before dismissing it, like the
                    // error path.
                    Dialog dialog2 = screen.progressDialog;
                    if (dialog2 != null) dialog2.dismiss();
                    screen.cleanUp();
                    Intent intent4 = new Intent(screen.getApplicationContext(), VideoPlayer.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.putExtra("song", songPath);
                    screen.sendBroadcast(intent4);
                    screen.startActivity(intent4);
                    screen.finish();
                }
                break;

            default:
                // Any other mode checks crop, repeat, audio effect and replacement in that order,
                // but not stickers or text.
                EditorScreen.removeFile(outputPath);
                if (screen.cropPending) screen.applyCrop(screen.createOutputPath(), songPath);
                else if (screen.repeatPending) screen.applyRepeat(screen.createOutputPath(), songPath);
                else if (screen.audioEffectPending) screen.applyAudioEffect(screen.createOutputPath(), songPath);
                else if (screen.audioReplacePending) screen.replaceAudio(screen.createOutputPath(), songPath);
                else {
                    screen.resetEditor();
                    screen.saveVideo(songPath);
                    screen.progressDialog.dismiss();
                    screen.cleanUp();
                    Intent intent5 = new Intent(screen.getApplicationContext(), VideoPlayer.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent5.putExtra("song", songPath);
                    screen.sendBroadcast(intent5);
                    screen.startActivity(intent5);
                    screen.finish();
                }
                break;
        }
    }
}
