package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.DaoConverter;

import java.util.List;

import androidx.room.RoomSQLiteQuery;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The video alarms (AlarmVideoTable). Inserts and updates run through AlarmVideoWriteCallable
 * with this DAO's adapters; reads map rows with AlarmVideoQueryCallable.
 */
public final class AlarmVideoDao {
    public final VideoLibrayDatabase_Impl database;
    public final DaoConverter converter = new DaoConverter();
    public final AlarmVideoInsertAdapter insertAdapter;
    public final AlarmVideoUpdateAdapter updateAdapter;
    /** Deletes the rows of an alarm id (parameter 1): the edit screen's delete, CoroutineTaskRunner kind 1. */
    public final SharedSQLiteStatement statement;

    public AlarmVideoDao(VideoLibrayDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new AlarmVideoInsertAdapter(this, database, 0);
        this.updateAdapter = new AlarmVideoUpdateAdapter(this, database);
        this.statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM AlarmVideoTable WHERE alarm_id = ?";
            }
        };
    }

    /** Every alarm, emitted again whenever AlarmVideoTable changes. */
    public Flow<List<AlarmVideoModel>> getAllEvents() {
        return CoroutinesRoom.createFlow(database, false, new String[]{"AlarmVideoTable"},
                () -> (List<AlarmVideoModel>) new AlarmVideoQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM AlarmVideoTable", 0), 0).call());
    }

    /** Deletes the rows of an alarm id, in a transaction; a null id deletes nothing. */
    public void deleteByAlarmId(String alarmId) {
        database.assertNotMainThread();
        SupportSQLiteStatement stmt = statement.acquire();
        if (alarmId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, alarmId);
        }
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
    }

    /** The alarm of a calendar event, or null. */
    public AlarmVideoModel getAlarmEventById(String eventId) {
        return firstAlarm("SELECT * FROM AlarmVideoTable WHERE event_id = ?", eventId);
    }

    /** The alarm of an alarm id, or null. */
    public AlarmVideoModel getAlarmById(String alarmId) {
        return firstAlarm("SELECT * FROM AlarmVideoTable WHERE alarm_id = ?", alarmId);
    }

    /** The first alarm the one-parameter query finds, or null. */
    private AlarmVideoModel firstAlarm(String sql, String value) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindString(1, value);
        List<AlarmVideoModel> alarms = (List<AlarmVideoModel>) new AlarmVideoQueryCallable(this, query, 1).call();
        return alarms.isEmpty() ? null : alarms.get(0);
    }

    /**
     * Keeps a video as an alarm's: the stored row of that alarm (or event) gets it, else a new
     * enabled alarm is saved; returns the row id (suspending: the insert runs
     * through Room's coroutine executor). AlarmVideoContinuation resumes it after the insert.
     */
    public static Object resolve(AlarmVideoDao dao, String title, String videoPath, String alarmId, String eventId,
                                 List selectedDays, Long startDateTime, Long endDateTime, Continuation completion) {
        AlarmVideoContinuation state;
        if (completion instanceof AlarmVideoContinuation && (((AlarmVideoContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (AlarmVideoContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new AlarmVideoContinuation(completion);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // the alarm (or event) already stored keeps its row and gets the video
                AlarmVideoModel model = alarmId != null ? dao.getAlarmById(alarmId) : eventId != null ? dao.getAlarmEventById(eventId) : null;
                if (model != null) {
                    model.setUrl(videoPath == null ? "" : videoPath);
                } else {
                    model = new AlarmVideoModel(0, title, "", videoPath == null ? "" : videoPath, eventId, alarmId,
                            selectedDays, startDateTime, endDateTime, null, true);
                }
                state.dao = dao;
                state.name = title;
                state.tag = eventId;
                state.model = model;
                state.label = 1;
                // Returns COROUTINE_SUSPENDED while the insert runs; the row id comes back in case 1.
                return CoroutinesRoom.execute(dao.database, true, new AlarmVideoWriteCallable(dao, model, 0), state);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
