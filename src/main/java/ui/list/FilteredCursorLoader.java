package ui.list;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import loader.BaseCursorLoader;

public final class FilteredCursorLoader extends BaseCursorLoader {

    public FilteredCursorLoader(Context context, Uri uri, String[] strArr, String str, String str2) {
        super(context, uri, strArr, str, str2);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;
        cursor = super.loadInBackground();
        return new FilteredCursor(cursor);
    }
}
