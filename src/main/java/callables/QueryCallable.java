package callables;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.aldevan.solsavel.model.LogEventsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.dao.VideoLibraryDaoImpl;
import app.dao.VideoLibrarySource;
import androidx.room.RoomSQLiteQuery;
import paging.QueryDataSource;

/**
 * Runs one of the video library's read queries. Kind 1: the tags column of the first row, as a
 * list (null without a row). Kind 2: the VideoLibrary rows, mapped as the paged list maps them.
 * Kind 3: LogEvents rows. Kinds 1 and 2 back LiveData and may run again, so they keep their query.
 */
public final class QueryCallable implements Callable {
    public final int kind;
    public final VideoLibraryDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryCallable(int kind, VideoLibraryDaoImpl dao, RoomSQLiteQuery statement) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1: {
                Cursor cursor = DBUtil.query(dao.database, statement, false);
                try {
                    return cursor.moveToFirst() ? dao.converter.fromString(cursor.isNull(0) ? null : cursor.getString(0)) : null;
                } finally {
                    cursor.close();
                }
            }
            case 2:
                return ((QueryDataSource) new VideoLibrarySource(dao, statement, 0).create()).loadRange(0, Integer.MAX_VALUE);
            default: {
                Cursor cursor = DBUtil.query(dao.database, statement, false);
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
                    int eventData = CursorUtil.getColumnIndexOrThrow(cursor, "event_data");
                    int timeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    List<LogEventsModel> events = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        events.add(new LogEventsModel(cursor.isNull(id) ? null : cursor.getInt(id),
                                cursor.getString(eventName), cursor.getString(eventData), cursor.getLong(timeStamp)));
                    }
                    return events;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }
    }
}
