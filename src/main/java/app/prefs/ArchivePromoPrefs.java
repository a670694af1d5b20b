package app.prefs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import app.call.VideoCallHandler;
import app.hls.DownloadListener;

import kotlin.jvm.functions.Function1;

/**
 * Follows the HLS download that VideoCallHandler.prepareVideo starts with a TaskExecutor: progress
 * goes to the handler's progress dialog; when done the dialog closes and the video's path (the
 * handler's payload) is handed to onPathCreated; an error closes the dialog with a message.
 */
public final class ArchivePromoPrefs implements DownloadListener {
    private final VideoCallHandler handler;
    private final Activity activity;
    private final Function1 onPathCreated;

    public ArchivePromoPrefs(VideoCallHandler handler, Activity activity, Function1 onPathCreated) {
        this.handler = handler;
        this.activity = activity;
        this.onPathCreated = onPathCreated;
    }

    @Override
    public void onProgress(int progress) {
        activity.runOnUiThread(() -> {
            if (handler.attachment instanceof ProgressDialog) {
                ((ProgressDialog) handler.attachment).setProgress(progress);
            }
        });
    }

    @Override
    public void onDone() {
        activity.runOnUiThread(() -> {
            dismiss();
            if (handler.payload != null) {
                onPathCreated.invoke(handler.payload);
            }
        });
    }

    @Override
    public void onError(int code) {
        activity.runOnUiThread(() -> {
            dismiss();
            Toast.makeText(activity, "Something went wrong, try again later", Toast.LENGTH_SHORT).show();
        });
    }

    private void dismiss() {
        if (handler.attachment instanceof ProgressDialog) {
            ((ProgressDialog) handler.attachment).dismiss();
        }
    }
}
