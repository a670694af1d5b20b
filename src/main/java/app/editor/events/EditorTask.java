/*
 * Runs one of two jobs on a screen, picked by mode: mode 0 clicks the first item in the screen's
 * list, and any other mode reverses the screen's video. Reversal shows a non-cancelable progress
 * dialog, builds an output path in an app folder, stores it on the screen, and hands the reversal
 * arguments to a BackgroundTask whose delegate reports through a reference holding the screen and
 * dialog. A screen that already has a reversed path is only resumed.
 */
package app.editor.events;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.holder2.EditorProgressRef;
import app.media.parse.TaggedDelegate;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

import app.ui.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.util.TimeFormatter;

import ui.dialog.ProgressDialog2;

public final class EditorTask implements Runnable {
    public final int mode;
    public final EditorScreen screen;

    public EditorTask(EditorScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.screen.itemRecyclerView;
                if (recyclerView != null) {
                    recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
                    return;
                }
                return;
            default:
                EditorScreen editorScreen = this.screen;
                // The path is stored before the conversion starts, so it is non-empty once a
                // reversal has begun, not only after it finishes.
                if (editorScreen.reversedVideoPath != null &&
                        !editorScreen.reversedVideoPath.isEmpty()) {
                    editorScreen.onResume();
                    return;
                }
                Dialog progressDialog = ProgressDialog2.showProgress(this.screen, "Reversing Video...", this.screen);
                progressDialog.setCancelable(false);
                StringBuilder pathBuilder = new StringBuilder();
                // getExternalFilesDir(null) returns null when shared storage is unavailable; the
                // app-private files directory is then used instead.
                pathBuilder.append(this.screen.getExternalFilesDir(null) != null ? this.screen.getExternalFilesDir(null) : this.screen.getFilesDir());
                pathBuilder.append("/");
                pathBuilder.append(this.screen.getResources().getString(R.string.MainFolderName));
                pathBuilder.append("/");
                pathBuilder.append(this.screen.getResources().getString(R.string.HiddenVideoCutter));
                pathBuilder.append("/");
                // The File is made before the file name is appended, so mkdirs creates only the
                // folder.
                File file = new File(pathBuilder.toString());
                if (!file.exists()) {
                    file.mkdirs();
                }
                pathBuilder.append(System.currentTimeMillis() + "_reverse");
                pathBuilder.append(".mp4");
                this.screen.reversedVideoPath = pathBuilder.toString();
                ArrayList arrayList = new ArrayList();
                Context context = this.screen.getApplicationContext();
                // The output path is the last argument; reverse flips the frame order and areverse
                // flips the audio.
                String[] command = new String[]{"-i", this.screen.videoPath, "-vf", "reverse", "-af", "areverse", this.screen.reversedVideoPath};
                TimeFormatter.getDuration(this.screen, Uri.parse(this.screen.videoPath));
                EditorProgressRef presenterRef = new EditorProgressRef(this.screen, progressDialog);
                TaggedDelegate videoConversion = new TaggedDelegate(20, false);
                Pattern.compile("time=([\\d\\w:]{8}[\\w.][\\d]+)");
                try {
                    TimeFormatter.getDuration(context, Uri.parse(this.screen.videoPath));
                }
                catch (Exception exception) {}
                videoConversion.target = presenterRef;
                BackgroundTask task = new BackgroundTask(videoConversion, 7);
                task.execute(command);
                return;
        }
    }
}
