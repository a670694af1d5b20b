/*
 * Trims a video with an FFmpeg command, then hands the result to another screen. trimVideo picks
 * an output location from isPublic and the SDK level: on SDK 29 and above it registers a
 * MediaStore entry, and below that it builds a directory path. It stores the location in
 * outputPath, shows a non-cancelable progress dialog and runs the command through RxFFmpegInvoke
 * with an FfmpegTaskSubscriber. openResultScreen reads outputPath and isTrimmed, launches the
 * editor or a player, and finishes the activity. isPublic must be set before trimVideo, which must
 * run before openResultScreen.
 */
package app.videotrim;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import app.holder.BundleFactory;
import app.media.UriPathResolver;
import app.helpers.FragmentHelper;
import app.util.TimeFormatter;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import ui.dialog.DialogSupport;
import ui.dialog.FrameCache;
import ui.dialog.ProgressDialog2;

import app.editor.events.FfmpegTaskSubscriber;

public final class VideoTrimSaver implements DialogInterface.OnCancelListener {

    /**
     * Trim range in milliseconds; trimVideo truncates both ends to whole seconds.
     */
    public final long startMillis;
    public final long endMillis;
    public final String sourcePath;
    public final AppCompatActivity activity;
    /**
     * Chooses the storage branch in trimVideo and the screen opened by openResultScreen; it is
     * read at call time, so it must be set first.
     */
    public boolean isPublic = false;
    /**
     * Used only as an intent extra for the editor screen.
     */
    public boolean isTrimmed = false;
    /**
     * Filled by trimVideo with the file FFmpeg writes to; null before that.
     */
    public String outputPath;
    /**
     * Dereferenced without a null check in openResultScreen, so it must be assigned first.
     */
    public VideoTrimmerView trimmerView;
    public ProgressDialog2 dialog;

    public VideoTrimSaver(AppCompatActivity activity, String path, long start, long end) {
        this.activity = activity;
        sourcePath = path;
        startMillis = start;
        endMillis = end;
    }

    public final void openResultScreen() {
        DialogSupport.clearDialogs();
        FrameCache.clearTasks();
        // The position animation is cancelled only when a player is attached.
        if (trimmerView.player != null)
            trimmerView.cancelPositionAnimation();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        // Non-public output goes to the editor, with the path under both video_path and videouri.
        // Public output is first announced to the media scanner so it gets indexed, then opened in
        // the player.
        if (!isPublic) {
            Intent intent = new Intent(activity, EditorScreen.class);
            intent.putExtra("isTrimmed", isTrimmed);
            intent.putExtra("video_path", outputPath);
            intent.putExtra("videouri", outputPath);
            intent.putExtra("isFromCamera", false);
            activity.startActivity(intent);
            // Finishing removes the trimming screen, so back navigation skips it.
            activity.finish();
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(outputPath)));
            activity.sendBroadcast(intent);
            Intent int2 = new Intent(activity, VideoPlayer.class);
            int2.putExtra("song", outputPath);
            activity.startActivity(int2);
            activity.finish();
        }
    }

    public final void trimVideo() {
        OutputStream fos;

        if (isPublic) {
            if (Build.VERSION.SDK_INT >= 29) {
                // The stamp has no date part: 14:03:09 gives _140309.
                String timeStamp = new SimpleDateFormat("_HHmmss", Locale.US).format(new Date());
                String fileName = BundleFactory.buildFileName("VideoTrim", timeStamp, ".mp4");
                ContentResolver resolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES
                        + File.separator + DialerApplication.instance.getResources().getString(R.string.MainFolderName));
                // Returns null if the insert fails, and requireNonNull then throws.
                Uri imageUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = null;
                try {
                    Objects.requireNonNull(imageUri);
                    fos = resolver.openOutputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If opening failed, fos is still null and this throws NullPointerException.
                // Otherwise the stream is closed unused, because only the entry's Uri is needed.
                Objects.requireNonNull(fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File file = new File(Environment.DIRECTORY_MOVIES + File.separator + DialerApplication.instance.getResources().getString(R.string.MainFolderName));
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Turns the content Uri into a filesystem path, since FFmpeg takes the output as a
                // path argument.
                outputPath = UriPathResolver.resolvePath(activity, imageUri);

            } else {
                String timeStamp = new SimpleDateFormat("_HHmmss", Locale.US).format(new Date());
                StringBuilder filesDir = new StringBuilder();
                // Below SDK 29, public output goes under the app-specific external files
                // directory, in a videoTrim subfolder.
                filesDir.append(activity.getExternalFilesDir(""));
                filesDir.append("/");
                filesDir.append(DialerApplication.instance.getResources().getString(R.string.MainFolderName));
                filesDir.append("/");
                filesDir.append(DialerApplication.instance.getResources().getString(R.string.HiddenVideoCutter));
                filesDir.append("/videoTrim/");
                File saveImagePath = new File(filesDir.toString());
                if (!saveImagePath.exists()) {
                    saveImagePath.mkdirs();
                }
                outputPath = FragmentHelper.buildOutputPath(timeStamp, ".mp4", filesDir);
            }
        } else {
            String timeStamp = new SimpleDateFormat("_HHmmss", Locale.US).format(new Date());
            if (Build.VERSION.SDK_INT >= 29) {
                // The leading dot follows the Unix hidden-file convention; this entry also sits
                // one folder deeper, in the hidden-cutter subfolder.
                String fileName = BundleFactory.buildFileName(".HideVideoTrim", timeStamp, ".mp4");
                ContentResolver resolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES
                        + File.separator + DialerApplication.instance.getResources().getString(R.string.MainFolderName) + File.separator + DialerApplication.instance.getResources().getString(R.string.HiddenVideoCutter));
                Uri imageUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = null;
                try {
                    Objects.requireNonNull(imageUri);
                    fos = resolver.openOutputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Objects.requireNonNull(fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(Environment.DIRECTORY_MOVIES + File.separator + DialerApplication.instance.getResources().getString(R.string.MainFolderName));
                if (!file.exists()) {
                    file.mkdirs();
                }
                outputPath = UriPathResolver.resolvePath(activity, imageUri);
            } else {
                StringBuilder filesDir = new StringBuilder();
                // Below SDK 29, non-public output goes under the external storage root, in a
                // HiddenVideoTrim subfolder.
                filesDir.append(Environment.getExternalStorageDirectory().getAbsoluteFile());
                filesDir.append("/");
                filesDir.append(DialerApplication.instance.getResources().getString(R.string.MainFolderName));
                filesDir.append("/");
                filesDir.append(DialerApplication.instance.getResources().getString(R.string.HiddenVideoCutter));
                filesDir.append("/HiddenVideoTrim/");
                File saveImagePath = new File(filesDir.toString());
                if (!saveImagePath.exists()) {
                    saveImagePath.mkdirs();
                }

                outputPath = FragmentHelper.buildOutputPath(timeStamp, ".mp4", filesDir);
            }
        }

        Dialog progressDialog = ProgressDialog2.showProgress(activity, "Saving Video...", this);
        // The dialog cannot be dismissed while FFmpeg runs, although this object is still
        // registered as its cancel listener.
        progressDialog.setCancelable(false);
        RxFFmpegInvoke instance = RxFFmpegInvoke.getInstance();
        Pattern.compile("time=([\\d\\w:]{8}[\\w.][\\d]+)");
        // Trimming Video
        int startMs = (int) (startMillis / 1000L);
        int endMs = (int) (endMillis / 1000L);
        String command = outputPath;
        // Order matters: -ss before -i seeks the input, -t sets the duration, then come the
        // ultrafast preset, CRF 28 and -async 1, and the output path is last.
        RxFFmpegCommandList list = new RxFFmpegCommandList();
        list.append("-ss");
        list.append(TimeFormatter.format(startMs));
        list.append("-i");
        list.append(sourcePath);
        list.append("-t");
        list.append(TimeFormatter.format(endMs - startMs));
        list.append("-preset");
        list.append("ultrafast");
        list.append("-crf");
        list.append("28");
        list.append("-async");
        list.append("1");
        list.append(command);
        Arrays.toString(list.build());
        // Progress and completion are handled by FfmpegTaskSubscriber, which receives this saver
        // and the progress dialog.
        instance.runCommandRxJava(list.build()).subscribe(new FfmpegTaskSubscriber(2, this, progressDialog));
    }

    /**
     * Has no body, so cancelling the progress dialog takes no action.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
