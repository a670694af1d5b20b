/*
 * Runs one write of an AlarmVideoModel as a Callable, chosen by kind. Kind 0 inserts through the
 * dao's insertAdapter and returns the row id as a Long; any other value updates through the dao's
 * updateAdapter and returns Unit.INSTANCE. Both branches call c before the work, o after the work
 * returns and j in a finally block. So j runs whether or not the write throws, while o is reached
 * only when the write returns normally.
 */
package app.dao;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.AlarmVideoModel;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class AlarmVideoWriteCallable implements Callable {
  public final int kind;
  public final AlarmVideoDao dao;
  public final AlarmVideoModel model;

  public AlarmVideoWriteCallable(AlarmVideoDao dao, AlarmVideoModel model, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.model = model;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        // Inserts the model inside a transaction and returns the new row id
        AlarmVideoDao alarmDao = this.dao;
        VideoLibrayDatabase_Impl database = (VideoLibrayDatabase_Impl)alarmDao.database;
        database.c();

        Long insertedId;
        try {
          AlarmVideoInsertAdapter adapter = (AlarmVideoInsertAdapter)alarmDao.insertAdapter;
          AlarmVideoModel model = this.model;
          // The statement obtained from a is handed to adapter.o in the inner finally, even when
          // binding or execution throws.
          q2.k statement = adapter.a();

          long rowId;
          try {
            adapter.t(statement, model);
            rowId = statement.a();
          } finally {
            adapter.o(statement);
          }

          // The primitive row id is boxed to Long so that call can return it as an Object.
          insertedId = (Long) rowId;
          database.o();
        } finally {
          database.j();
        }

        return insertedId;
      default:
        // Updates the model inside a transaction
        AlarmVideoDao updateDao = this.dao;
        VideoLibrayDatabase_Impl updateDatabase = (VideoLibrayDatabase_Impl)updateDao.database;
        updateDatabase.c();

        try {
          ((AlarmVideoUpdateAdapter)updateDao.updateAdapter).u(this.model);
          updateDatabase.o();
        } finally {
          updateDatabase.j();
        }

        return Unit.INSTANCE;
    }
  }
}
