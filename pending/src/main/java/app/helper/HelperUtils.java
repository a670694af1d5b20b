package app.helper;

import android.database.Cursor;
import android.provider.BaseColumns;

/** Cursor helpers for MediaStore queries. */
public final class HelperUtils {
    private HelperUtils() {
    }

    /** The row's _ID as text, or null when the cursor has no _ID column. */
    public static String getCursorId(Cursor cursor) {
        int index = cursor.getColumnIndex(BaseColumns._ID);
        return index < 0 ? null : String.valueOf(cursor.getLong(index));
    }
}
