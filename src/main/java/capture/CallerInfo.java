package capture;

import android.net.Uri;

/**
 * Receives the outcome of saving a captured (cropped) photo. pendingCapture marks that a capture
 * is waiting for its file; a saved file is delivered only then.
 */
public abstract class CallerInfo {
    public boolean pendingCapture;

    public abstract void onImagePersisted(Uri uri);

    public abstract void onImagePersistFailed(Exception e);

    public abstract void onImagePersistSkipped();
}
