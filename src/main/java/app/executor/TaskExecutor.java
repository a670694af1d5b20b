package app.executor;

import android.os.AsyncTask;

import app.hls.ActionBarController;
import app.hls.DownloadListener;
import app.hls.DownloadTask;
import app.hls.PlaylistParseTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The HLS downloader: reads the playlist at url (PlaylistParseTask), then appends its segments,
 * AES-128 decrypted when the playlist names a key, into one local file (DownloadTask). The
 * listener gets progress, the error codes the tasks publish (404, 503) and onDone at the end.
 * All tasks run one after another on AsyncTask's serial executor.
 */
public final class TaskExecutor {
    public Object url;
    public final Object segments = new ArrayList<String>();
    public final Object jobService;
    public final Object state = new ActionBarController();
    public Object pending;
    public Object runnable;
    public boolean cancelled;

    public TaskExecutor(String playlistUrl, Object listener) throws IOException {
        this.url = new URL(playlistUrl);
        this.jobService = listener;
    }

    /** Starts the download into path. */
    public void fetchPlaylist(String path) {
        start(path);
    }

    public void start(String path) {
        PlaylistParseTask task = new PlaylistParseTask(this);
        pending = task;
        task.execute(new File(path).getName(), path);
    }

    public void cancel() {
        cancelled = true;
    }

    /** Stops the running job (app.task.TaskRunnable kind 3); a stopped job is not started again. */
    public void stopJob(boolean reschedule) {
        cancelled = true;
    }

    /**
     * Walks the media playlist lines: an #EXT-X-KEY line sets the cipher, every other line that is
     * no tag is a segment, resolved against the playlist URL.
     */
    public static void parsePlaylist(TaskExecutor owner, String outputName, String outputPath) throws IOException {
        ArrayList<String> lines = (ArrayList<String>) owner.segments;
        ArrayList<URL> parts = new ArrayList<>();
        String keyUrl = null;
        String iv = null;
        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("#EXT-X-KEY") && line.contains("METHOD=AES-128")) {
                keyUrl = attribute(line, "URI");
                iv = attribute(line, "IV");
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                parts.add(new URL((URL) owner.url, line));
            }
        }
        if (parts.isEmpty()) {
            throw new IOException("No segments in " + owner.url);
        }
        if (keyUrl != null) {
            new KeyTask(owner, new URL((URL) owner.url, keyUrl), iv).execute();
        }
        byte[] buffer = new byte[8192];
        for (int i = 0; i < parts.size(); i++) {
            DownloadTask task = new DownloadTask(owner, parts.get(i), outputPath, buffer, parts.size(), i + 1);
            owner.runnable = task;
            task.execute();
        }
        new DoneTask(owner).execute();
    }

    /** The value of name=... in an attribute list, without quotes; null when absent. */
    static String attribute(String line, String name) {
        int start = line.indexOf(name + "=");
        if (start < 0) {
            return null;
        }
        start += name.length() + 1;
        if (line.charAt(start) == '"') {
            return line.substring(start + 1, line.indexOf('"', start + 1));
        }
        int end = line.indexOf(',', start);
        return line.substring(start, end < 0 ? line.length() : end);
    }

    /** Fetches the key and sets up the crypto state before the segments are read. */
    static final class KeyTask extends AsyncTask<Void, Void, Boolean> {
        final TaskExecutor owner;
        final URL keyUrl;
        final String iv;

        KeyTask(TaskExecutor owner, URL keyUrl, String iv) {
            this.owner = owner;
            this.keyUrl = keyUrl;
            this.iv = iv;
        }

        @Override
        protected Boolean doInBackground(Void... unused) {
            ActionBarController crypto = (ActionBarController) owner.state;
            try (InputStream in = keyUrl.openStream()) {
                ByteArrayOutputStream key = new ByteArrayOutputStream();
                byte[] buf = new byte[64];
                int n;
                while ((n = in.read(buf)) >= 0) {
                    key.write(buf, 0, n);
                }
                byte[] ivBytes = iv != null
                        ? ActionBarController.hexToBytes(iv.replaceFirst("^0[xX]", ""))
                        : new byte[16];
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toByteArray(), "AES"), new IvParameterSpec(ivBytes));
                crypto.config = keyUrl.toString();
                crypto.receiver = key.toByteArray();
                crypto.localReceiver = ivBytes;
                crypto.host = cipher;
                return true;
            } catch (IOException | GeneralSecurityException e) {
                e.printStackTrace();
                // Set here, before the segment tasks queued behind this one run, so none of them
                // writes the still encrypted bytes.
                owner.cancelled = true;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (!ok) {
                ((DownloadListener) owner.jobService).onError(503);
            }
        }
    }

    /** Runs after the last segment and reports the finished file. */
    static final class DoneTask extends AsyncTask<Void, Void, Void> {
        final TaskExecutor owner;

        DoneTask(TaskExecutor owner) {
            this.owner = owner;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (!owner.cancelled) {
                ((DownloadListener) owner.jobService).onDone();
            }
        }
    }
}
