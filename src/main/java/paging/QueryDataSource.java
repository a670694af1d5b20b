package paging;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Room's paged query source (androidx.room.paging.LimitOffsetDataSource, outside a transaction)
 * under the names the row mappers use: they turn a page's cursor into rows in convertCursor.
 */
public abstract class QueryDataSource extends LimitOffsetDataSource {

    protected QueryDataSource(RoomDatabase database, SupportSQLiteQuery query, String... tables) {
        super(database, query, false, tables);
    }

    public abstract List convertCursor(Cursor cursor);

    @Override
    protected final List convertRows(Cursor cursor) {
        return convertCursor(cursor);
    }
}
