/*
 * A CursorLoader that always passes null selection arguments and wraps each background query
 * result in a FilteredCursor with an empty filter.
 */
package ui.list;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public final class FilteredCursorLoader extends CursorLoader {

    public FilteredCursorLoader(Context context, Uri uri, String[] strArr, String str, String str2) {
        super(context, uri, strArr, str, null, str2);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;
        cursor = super.loadInBackground();
        return new FilteredCursor(cursor);
    }
}
