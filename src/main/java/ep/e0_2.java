package ep;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** androidx.room.util.CursorUtil under the name the DAO code calls: l finds a column or throws. */
public final class e0_2 {
    private e0_2() {
    }

    public static int l(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
