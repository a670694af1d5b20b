/*
 * Callbacks for finish, percentage progress and error codes reported by the download and playlist
 * tasks.
 */
package app.hls;

public interface DownloadListener {
    void onDone();
    void onProgress(int progress);
    void onError(int resourceId);
}
