/*
 * Runs a prepared query against the alarm video table and turns every cursor row into an
 * AlarmVideoModel, returning them as a list. The kind field picks one of two branches, and both
 * perform the same steps: open a cursor with DBUtil.query, look up each column index once, then
 * walk the rows converting NULLs and types. The finally block closes the cursor and releases the
 * RoomSQLiteQuery, so the query held by an instance is released after its first call and should
 * not be used again.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.DaoConverter;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmVideoQueryCallable implements Callable {
  /**
   * Kind 0 takes the first branch; any other value takes the default branch, which runs the same
   * mapping.
   */
  public final int kind;
  public final AlarmVideoDao dao;
  public final RoomSQLiteQuery statement;

  public AlarmVideoQueryCallable(AlarmVideoDao dao, RoomSQLiteQuery statement, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // Both branches use this to hold the raw isEnabled integer before it becomes a Boolean.
    Integer EnabledOnInt;
    switch (this.kind) {
      case 0:
        AlarmVideoDao alarmDao = this.dao;
        VideoLibrayDatabase_Impl database = (VideoLibrayDatabase_Impl)alarmDao.database;
        RoomSQLiteQuery real = this.statement;
        // The cursor opened here is closed in the finally block below, even if the mapping throws.
        Cursor cursor = androidx.room.util.DBUtil.query(database, real, false);

        ArrayList result;
        try {
          // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if the result set lacks any of these eleven columns,
          // so the query must select all of them.
          int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
          int eventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
          int alarmId = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_id");
          int selectedDays = CursorUtil.getColumnIndexOrThrow(cursor, "selectedDays");
          int startDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
          int endDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
          int snoozeOrBeforeTime = CursorUtil.getColumnIndexOrThrow(cursor, "snoozeOrBeforeTime");
          int isEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
          // The list is presized to the row count. An empty result gives an empty list, not null.
          ArrayList<AlarmVideoModel> list = new ArrayList<AlarmVideoModel>(cursor.getCount());

          while (cursor.moveToNext()) {
            // The id is the only column read without an isNull check, matching the insert side,
            // which binds the id with no null branch.
            long _id = cursor.getLong(id);
            String _title;
            // Each nullable column is checked with isNull before it is read, so a NULL column
            // becomes a null field in the model instead of whatever the getter returns for NULL.
            if (cursor.isNull(title)) {
              _title = null;
            } else {
              _title = cursor.getString(title);
            }

            String _description;
            if (cursor.isNull(description)) {
              _description = null;
            } else {
              _description = cursor.getString(description);
            }

            String _url;
            if (cursor.isNull(url)) {
              _url = null;
            } else {
              _url = cursor.getString(url);
            }

            String _eventId;
            if (cursor.isNull(eventId)) {
              _eventId = null;
            } else {
              _eventId = cursor.getString(eventId);
            }

            String _alarmId;
            if (cursor.isNull(alarmId)) {
              _alarmId = null;
            } else {
              _alarmId = cursor.getString(alarmId);
            }

            String _selectedDays;
            if (cursor.isNull(selectedDays)) {
              _selectedDays = null;
            } else {
              _selectedDays = cursor.getString(selectedDays);
            }

            // The converter turns the stored string back into a list. It also runs when the column
            // was NULL, so toIntegerList receives null then and decides the result.
            List<Integer> _selectedDays_1 = ((DaoConverter)alarmDao.converter).toIntegerList(_selectedDays);

            Long _startDateTime;
            if (cursor.isNull(startDateTime)) {
              _startDateTime = null;
            } else {
              _startDateTime = cursor.getLong(startDateTime);
            }

            Long _endDateTime;
            if (cursor.isNull(endDateTime)) {
              _endDateTime = null;
            } else {
              _endDateTime = cursor.getLong(endDateTime);
            }

            Integer _snoozeOrBeforeTime;
            if (cursor.isNull(snoozeOrBeforeTime)) {
              _snoozeOrBeforeTime = null;
            } else {
              // Read with getInt because the value comes from an Integer in the model, widened to
              // long only when bound.
              _snoozeOrBeforeTime = cursor.getInt(snoozeOrBeforeTime);
            }

            if (cursor.isNull(isEnabled)) {
              EnabledOnInt = null;
            } else {
              EnabledOnInt = cursor.getInt(isEnabled);
            }

            Boolean _isEnabled;
            if (EnabledOnInt == null) {
              _isEnabled = null;
            } else {
              // Any non-zero stored integer reads as true; for example, 1 gives true and 0 gives
              // false, while NULL stays null.
              _isEnabled = EnabledOnInt != 0;
            }

            // Arguments follow the table's column order, the same order the insert and update
            // adapters bind.
            AlarmVideoModel model = new AlarmVideoModel(
                    _id, _title, _description, _url, _eventId, _alarmId, _selectedDays_1, _startDateTime, _endDateTime,
                    _snoozeOrBeforeTime, _isEnabled);
            list.add(model);
          }

          // result is assigned only after the loop completes. If a row throws, the exception
          // propagates after the finally block runs.
          result = list;
        } finally {
          cursor.close();
          // Releasing the query in finally means the release also happens when a column lookup
          // throws.
          real.release();
        }

        return result;
      // This branch repeats the kind 0 mapping line for line, so any change to column handling has
      // to be made in both branches to keep the results the same.
      default:
        alarmDao = this.dao;
        database = (VideoLibrayDatabase_Impl)alarmDao.database;
        real = this.statement;
        cursor = androidx.room.util.DBUtil.query(database, real, false);

        try {
          int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
          int eventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
          int alarmId = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_id");
          int selectedDays = CursorUtil.getColumnIndexOrThrow(cursor, "selectedDays");
          int startDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
          int endDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
          int snoozeOrBeforeTime = CursorUtil.getColumnIndexOrThrow(cursor, "snoozeOrBeforeTime");
          int isEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
          ArrayList<AlarmVideoModel> list = new ArrayList<AlarmVideoModel>(cursor.getCount());

          while (cursor.moveToNext()) {
            long _id = cursor.getLong(id);

            String _title;
            if (cursor.isNull(title)) {
              _title = null;
            } else {
              _title = cursor.getString(title);
            }

            String _description;
            if (cursor.isNull(description)) {
              _description = null;
            } else {
              _description = cursor.getString(description);
            }

            String _url;
            if (cursor.isNull(url)) {
              _url = null;
            } else {
              _url = cursor.getString(url);
            }

            String _eventId;
            if (cursor.isNull(eventId)) {
              _eventId = null;
            } else {
              _eventId = cursor.getString(eventId);
            }

            String _alarmId;
            if (cursor.isNull(alarmId)) {
              _alarmId = null;
            } else {
              _alarmId = cursor.getString(alarmId);
            }

            String _selectedDays;
            if (cursor.isNull(selectedDays)) {
              _selectedDays = null;
            } else {
              _selectedDays = cursor.getString(selectedDays);
            }

            // Same converter step as in the first branch, also run for NULL columns.
            List<Integer> _selectedDays_1 = ((DaoConverter)alarmDao.converter).toIntegerList(_selectedDays);

            Long _startDateTime;
            if (cursor.isNull(startDateTime)) {
              _startDateTime = null;
            } else {
              _startDateTime = cursor.getLong(startDateTime);
            }

            Long _endDateTime;
            if (cursor.isNull(endDateTime)) {
              _endDateTime = null;
            } else {
              _endDateTime = cursor.getLong(endDateTime);
            }

            Integer _snoozeOrBeforeTime;
            if (cursor.isNull(snoozeOrBeforeTime)) {
              _snoozeOrBeforeTime = null;
            } else {
              _snoozeOrBeforeTime = cursor.getInt(snoozeOrBeforeTime);
            }

            if (cursor.isNull(isEnabled)) {
              EnabledOnInt = null;
            } else {
              EnabledOnInt = cursor.getInt(isEnabled);
            }

            Boolean _isEnabled;
            if (EnabledOnInt == null) {
              _isEnabled = null;
            } else {
              _isEnabled = EnabledOnInt != 0;
            }

            AlarmVideoModel model = new AlarmVideoModel(
                    _id, _title, _description, _url, _eventId, _alarmId, _selectedDays_1, _startDateTime, _endDateTime,
                    _snoozeOrBeforeTime, _isEnabled);
            list.add(model);
          }

          result = list;
        } finally {
          cursor.close();
          real.release();
        }

        return result;
    }
  }
}
