package app.call;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.functions.Function1;

/**
 * Downloads a shared video for VideoCallHandler.prepareVideo: params are the source URL and the
 * file path. Progress goes to the handler's progress dialog; when done the dialog closes and the
 * path is handed to onPathCreated (nothing is handed on after a failed download).
 */
public final class BackgroundTask extends AsyncTask<String, Integer, String> {
    private final VideoCallHandler handler;
    private final Function1 onPathCreated;

    public BackgroundTask(VideoCallHandler handler, Function1 onPathCreated) {
        this.handler = handler;
        this.onPathCreated = onPathCreated;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URLConnection connection = new URL(params[0]).openConnection();
            connection.connect();
            int length = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                 OutputStream output = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            return params[1];
        } catch (IOException e) {
            Log.e("VideoCallHandler", "download failed: " + e);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (handler.attachment instanceof ProgressDialog) {
            ((ProgressDialog) handler.attachment).setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (handler.attachment instanceof ProgressDialog) {
            ((ProgressDialog) handler.attachment).dismiss();
        }
        if (path != null) {
            onPathCreated.invoke(path);
        }
    }
}
