/*
 * Provides the UPDATE statement for AlarmVideoTable rows and binds an AlarmVideoModel's fields to
 * its twelve parameters. The first eleven parameters set every column, including id itself, and
 * the twelfth selects the row by that same id. So a model updates the row that carries its id and
 * cannot change its own id. UPDATE OR ABORT means a constraint clash aborts the statement instead
 * of replacing rows.
 */
package app.dao;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.DaoConverter;

public final class AlarmVideoUpdateAdapter extends k2.d_2 {
  public final AlarmVideoDao dao;

  public AlarmVideoUpdateAdapter(AlarmVideoDao dao, VideoLibrayDatabase_Impl vlDb) {
    super(vlDb);
    this.dao = dao;
  }

  // SQL of the update statement
  @Override
  public final String l() {
    return "UPDATE OR ABORT `AlarmVideoTable` SET `id` = ?,`title` = ?,`description` = ?,`url` = ?,`event_id` = ?,`alarm_id` = ?,`selectedDays` = ?,`startDateTime` = ?,`endDateTime` = ?,`snoozeOrBeforeTime` = ?,`isEnabled` = ? WHERE `id` = ?";
  }

  // Binds the model's columns and the id of the row to update
  @Override
  public final void t(q2.k stmt, Object entity) {
    AlarmVideoModel model = (AlarmVideoModel)entity;
    // Index 1 sets the id column to the model's id. Index 12 uses the same value, so the SET of id
    // leaves the matched row's id as it was.
    stmt.r(1, model.getId());
    if (model.getTitle() == null) {
      stmt.F(2);
    } else {
      stmt.k(2, model.getTitle());
    }

    if (model.getDescription() == null) {
      stmt.F(3);
    } else {
      stmt.k(3, model.getDescription());
    }

    if (model.getUrl() == null) {
      stmt.F(4);
    } else {
      stmt.k(4, model.getUrl());
    }

    if (model.getEventId() == null) {
      stmt.F(5);
    } else {
      stmt.k(5, model.getEventId());
    }

    if (model.getAlarmId() == null) {
      stmt.F(6);
    } else {
      stmt.k(6, model.getAlarmId());
    }

    // selectedDays goes through the same fromIntegerList converter as the insert adapter, so both
    // paths store the list in one format.
    String toStringValue = ((DaoConverter) this.dao.converter).fromIntegerList(model.getSelectedDays());
    if (toStringValue == null) {
      stmt.F(7);
    } else {
      stmt.k(7, toStringValue);
    }

    if (model.getStartDateTime() == null) {
      stmt.F(8);
    } else {
      stmt.r(8, model.getStartDateTime());
    }

    if (model.getEndDateTime() == null) {
      stmt.F(9);
    } else {
      stmt.r(9, model.getEndDateTime());
    }

    if (model.getSnoozeOrBeforeTime() == null) {
      stmt.F(10);
    } else {
      stmt.r(10, (long) model.getSnoozeOrBeforeTime());
    }

    Boolean isEnabled;
    if (model.isEnabled() == null) {
      isEnabled = null;
    } else {
      isEnabled = model.isEnabled();
    }

    // True binds 1, false binds 0 and null stays null. The query side treats any non-zero value as
    // true.
    Integer enabledInt;
    if (isEnabled == null) {
      enabledInt = null;
    } else if (isEnabled) {
      enabledInt = 1;
    } else {
      enabledInt = 0;
    }

    if (enabledInt == null) {
      stmt.F(11);
    } else {
      stmt.r(11, (long) enabledInt);
    }

    // This is the WHERE parameter; if no row has this id, the update matches no row.
    stmt.r(12, model.getId());
  }
}
