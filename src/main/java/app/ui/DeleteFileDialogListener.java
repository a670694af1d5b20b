/*
 * Handles a dialog button press in one of two modes, fixed by which constructor ran: kind 0 serves
 * CalendarEventsActivity and kind 1 serves a VideoCallHandler. host and target are stored as
 * Object and cast back in onClick according to kind, so each constructor's argument roles must
 * match its switch branch. Both modes do nothing unless the file exists. When it does, the
 * canonical file is deleted and the stored path goes to that screen's download routine, or a short
 * toast is shown when the path is missing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.call.VideoCallHandler;
import app.download.DownloadMode;

import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;

import java.io.File;
import java.io.IOException;

// Deletes the previous file, then restarts the download for the chosen video.
public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final File file;
    public final String path;
    public final Object host;
    public final Object target;
    public final String label;

    /**
     * Sets up kind 1. host must be the Activity passed to prepareVideo and target the
     * VideoCallHandler.
     */
    public DeleteFileDialogListener(File file, String path, Activity host, VideoCallHandler target, String label) {
        this.kind = 1;
        this.file = file;
        this.path = path;
        this.host = host;
        this.target = target;
        this.label = label;
    }

    /**
     * Sets up kind 0. The final String argument is stored in host and later passed as the third
     * argument of startDownload.
     */
    public DeleteFileDialogListener(File file, String path, CalendarEventsActivity target, String label, String host) {
        this.kind = 0;
        this.file = file;
        this.path = path;
        this.target = target;
        this.label = label;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) target;
                String extra = (String) host;
                int classId = CalendarEventsActivity.CLASS_ID;
                yo.k.f(file, "$newFileFromPath");
                yo.k.f(calendarEventsActivity, "this$0");
                // If the file is already gone, the click does nothing: no download starts and no
                // toast is shown.
                if (file.exists()) {
                    try {
                        // Deletion works on the canonical path, so a symbolic link resolves to the
                        // real file. The boolean result of delete is not consulted before the
                        // download starts.
                        file.getCanonicalFile().delete();
                        String filePath = path;
                        if (filePath != null) {
                            String fileLabel = label;
                            calendarEventsActivity.startDownload(filePath, fileLabel, extra);
                        } else {
                            Toast.makeText(calendarEventsActivity, "Something went wrong, try again later", 0).show();
                            return;
                        }
                        // The progress dialog opens only after startDownload has been called.
                        Dialog dialog = calendarEventsActivity.progressDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                Activity activity = (Activity) host;
                VideoCallHandler videoCallHandler = (VideoCallHandler) target;
                String videoLabel = label;
                yo.k.f(file, "$newFileFromPath");
                yo.k.f(videoCallHandler, "this$0");
                if (file.exists()) {
                    try {
                        file.getCanonicalFile().delete();
                        String videoPath = path;
                        if (videoPath != null) {
                            // Both a path and an activity are required. If either is missing,
                            // execution falls through to the toast below.
                            if (activity != null) {
                                // The third argument is null and the mode is DownloadMode.DEFAULT;
                                // the label travels with the path.
                                videoCallHandler.prepareVideo(activity, videoPath, null, videoLabel, DownloadMode.DEFAULT);
                                return;
                            }
                        }
                        Toast.makeText(activity, "Something went wrong, try again later", 0).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
