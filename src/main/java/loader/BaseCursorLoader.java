package loader;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * Adapter: androidx CursorLoader under the name ui/list/FilteredCursorLoader extends, with the
 * five-argument form it calls (no selection arguments).
 */
public class BaseCursorLoader extends CursorLoader {

    public BaseCursorLoader(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        super(context, uri, projection, selection, null, sortOrder);
    }
}
