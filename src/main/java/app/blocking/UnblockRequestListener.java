package app.blocking;

import android.net.Uri;

/** Given the uri of a blocked-number row, or null when there is none. */
public interface UnblockRequestListener {
    void onUnblockRequested(Uri uri);
}
