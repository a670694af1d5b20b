package app.trim;

import android.net.Uri;

/**
 * Told how a video trim ended: the trimmed file's uri, or a failure message. The first commit names
 * it trimcallback.TrimCallback as well.
 */
public interface TrimCallback {
    void onSuccess(Uri uri);

    void onFailure(String message);

    void onResult(Uri uri);
}
