/*
 * Copies one URL's bytes into a file on a background thread, decrypting them on the way when the
 * shared cipher state holds a key. The owner carries the cancel flag, the task to cancel, the
 * cipher state and the listener, shared with other tasks. Completion publishes a percentage and an
 * IO failure publishes 503; onProgressUpdate turns these into listener calls on the UI thread.
 */
package app.hls;

import android.os.AsyncTask;

import app.executor.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public final class DownloadTask extends AsyncTask<Void, Integer, Void> {
    public final TaskExecutor owner;
    public final URL url;
    public final String localPath;
    public final byte[] buffer;
    public final int totalBytes;
    public final int doneBytes;

    public DownloadTask(TaskExecutor executor, URL streamUrl, String path, byte buf[], int amount,
                 int prevDownloaded) {
        this.owner = executor;
        url = streamUrl;
        localPath = path;
        buffer = buf;
        totalBytes = amount;
        doneBytes = prevDownloaded;
    }

    @Override
    public final Void doInBackground(Void... unused) {
        // If the owner is cancelled, the task it holds as runnable is cancelled and nothing is
        // downloaded.
        if (owner.cancelled && owner.runnable != null) {
            ((DownloadTask) owner.runnable).cancel(true);
            return null;
        }
        InputStream in = null;
        FileOutputStream out = null;

        try {
            ActionBarController controller = (ActionBarController) owner.state;
            // A non-null key means the stream is decrypted with the cipher held in host.
            if (controller.receiver != null) {
                in = new CipherInputStream(url.openStream(), (Cipher) controller.host);
            } else {
                in = url.openStream();
            }

            File f = null;
            if (localPath != null) {
                f = new File(localPath);
                // An existing target file is appended to rather than replaced.
                out = new FileOutputStream(localPath, f.exists());
            } else {
                String s = url.getPath();
                // Without a path the file is named after the last URL path segment, e.g.
                // "/live/seg1.ts" gives "seg1.ts", and an existing one is truncated.
                int endIndex = s.lastIndexOf('/') + 1;
                out = new FileOutputStream(s.substring(endIndex, s.length()), false);
            }

            Objects.toString(url);
            int count;
            while ((count = in.read(buffer)) >= 0) {
                // On cancel mid-copy a partial file is deleted only when localPath was given.
                if (owner.cancelled) {
                    if (f != null && f.exists()) {
                        File canonicalFile = f.getCanonicalFile();
                        canonicalFile.delete();
                    }
                    in.close();
                    out.close();
                    return null;
                }
                out.write(buffer, 0, count);
            }
            if (totalBytes > 0) {
                // The percentage comes from the constructor counts, e.g. 3 done of 12 gives 25.
                publishProgress((doneBytes * 100) / totalBytes);
            }
        } catch (IOException e) {
            // 503 is reported to the listener as a download error
            publishProgress(503);
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (owner.cancelled && owner.runnable != null) {
            ((DownloadTask) owner.runnable).cancel(true);
        }
        DownloadListener listener = (DownloadListener) owner.jobService;
        // Only 503 counts as an error; every other value is passed on as progress.
        if (progress[0] == 503) {
            listener.onError(progress[0]);
        } else {
            listener.onProgress(progress[0]);
        }
    }
}
