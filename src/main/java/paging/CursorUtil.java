package paging;

import android.database.Cursor;

/** androidx.room.util.CursorUtil under the name the row mappers call: columnIndexOf finds a column or throws. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int columnIndexOf(Cursor cursor, String column) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
