/*
 * Supplies the insert SQL and the parameter binding for two tables, chosen by kind. Kind 0 writes
 * AlarmVideoTable rows from an AlarmVideoModel; any other value writes PrimaryTags rows from a
 * primaryTagResponse. In t, the dao field is cast to AlarmVideoDao or VideoLibraryDaoImpl to
 * match, so kind and dao must be paired or t fails with ClassCastException. Both statements use
 * INSERT OR REPLACE, so a row that clashes on a unique key replaces the existing row.
 */
package app.dao;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.DaoConverter;
import com.aldevan.solsavel.model.primaryTagResponse;

public final class AlarmVideoInsertAdapter extends k2.d_2 {
  /**
   * Only 0 is special-cased; every other value falls to the PrimaryTags branch in both l and t.
   */
  public final int kind;
  public final Object dao;

  public AlarmVideoInsertAdapter(Object dao, VideoLibrayDatabase_Impl vlDb, int kind) {
    super(vlDb);
    this.kind = kind;
    this.dao = dao;
  }

  // SQL of the insert statement for this adapter's table
  @Override
  public final String l() {
    switch (this.kind) {
      case 0:
        // nullif(?, 0) turns a bound id of 0 into NULL, so a model whose id is 0 does not store
        // the literal id 0.
        return "INSERT OR REPLACE INTO `AlarmVideoTable` (`id`,`title`,`description`,`url`,`event_id`,`alarm_id`,`selectedDays`,`startDateTime`,`endDateTime`,`snoozeOrBeforeTime`,`isEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
    return "INSERT OR REPLACE INTO `PrimaryTags` (`RESULT`,`REQUEST`,`video_api_method`,`tags`) VALUES (?,?,?,?)";
  }

  // Binds the entity's columns to the statement
  @Override
  public final void t(q2.k stmt, Object entity) {
    String RESPONSE;
    Boolean isEnabled;
    switch (this.kind) {
      case 0:
        AlarmVideoModel model = (AlarmVideoModel)entity;
        // The id is bound with no null branch. Parameter indexes 1 to 11 follow the column order
        // in the SQL returned by l, so adding a column means changing both places.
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

        // The converter turns the selectedDays list into one string before binding. If
        // fromIntegerList returns null, index 7 takes the F branch like any other null field.
        String toStringValue = ((DaoConverter) ((AlarmVideoDao) dao).converter).fromIntegerList(model.getSelectedDays());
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

        // isEnabled is stored as an integer: true gives 1, false gives 0 and null stays null. For
        // example, Boolean.FALSE binds 0, and the query side reads any non-zero value back as
        // true.
        if (model.isEnabled() == null) {
          isEnabled = null;
        } else {
          isEnabled = model.isEnabled();
        }

        Integer integer;
        if (isEnabled == null) {
          integer = null;
        } else if (isEnabled) {
          integer = 1;
        } else {
          integer = 0;
        }

        if (integer == null) {
          stmt.F(11);
        } else {
          stmt.r(11, (long) integer);
        }
        return;
      default:
        // The PrimaryTags branch binds its four columns in SQL order: RESULT, REQUEST,
        // video_api_method, then tags.
        primaryTagResponse entity2 = (primaryTagResponse) entity;
        String RESULT = entity2.RESULT;
        if (RESULT == null) {
          stmt.F(1);
        } else {
          stmt.k(1, RESULT);
        }

        String request = entity2.REQUEST;
        if (request == null) {
          stmt.F(2);
        } else {
          stmt.k(2, request);
        }

        String videoApiMethod = entity2.video_api_method;
        if (videoApiMethod == null) {
          stmt.F(3);
        } else {
          stmt.k(3, videoApiMethod);
        }

        // The tags column receives the entity's RESPONSE field, turned into a string by
        // fromArrayList. The column name and the field name differ here.
        RESPONSE = ((VideoLibraryDaoImpl) dao).converter.fromArrayList(entity2.RESPONSE);
        if (RESPONSE == null) {
          stmt.F(4);
        } else {
          stmt.k(4, RESPONSE);
        }
    }
  }
}
