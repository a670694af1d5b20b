package loader;

import android.net.Uri;

/** Loads what a uri points to; isLoading is set while a load is pending. */
public abstract class UriHandler {
    public boolean isLoading;

    public abstract void load(Uri uri);
}
