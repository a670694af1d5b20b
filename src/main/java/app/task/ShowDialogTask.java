package app.task;

import android.app.ProgressDialog;

import app.call.VideoCallHandler;

/**
 * Shows the progress dialog that VideoCallHandler.prepareVideo keeps in its attachment, on the UI
 * thread it is posted to.
 */
public final class ShowDialogTask implements Runnable {
    private final VideoCallHandler handler;
    private final int kind;

    public ShowDialogTask(VideoCallHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (handler.attachment instanceof ProgressDialog) {
            ((ProgressDialog) handler.attachment).show();
        }
    }
}
