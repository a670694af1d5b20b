package app.sharing;

import android.content.Context;

import androidx.loader.content.CursorLoader;

/**
 * Abstract base whose parent is built with the subclass's context and all other arguments null.
 */
public abstract class BaseShareHolder extends CursorLoader {

    protected BaseShareHolder(Context context) {
        super(context, null, null, null, null, null);
    }
}
