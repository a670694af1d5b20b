package app.sharing;

import androidx.loader.content.CursorLoader;

/**
 * Abstract base whose parent is always built with all-null arguments.
 */
public abstract class BaseShareHolder extends CursorLoader {

    protected BaseShareHolder() {
        super(null, null, null, null, null, null);
    }
}
