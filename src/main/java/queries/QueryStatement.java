package queries;

import androidx.room.RoomDatabase;

import com.aldevan.solsavel.model.LogEventsModel;

/** Writes a queued event (LogEventsModel) into LogEvents; an id of null or 0 takes the next id. */
public final class QueryStatement extends k2.d_2 {
    public final boolean replace;
    public final int kind;

    public QueryStatement(RoomDatabase database, boolean replace, int kind) {
        super(database);
        this.replace = replace;
        this.kind = kind;
    }

    @Override
    public String l() {
        return "INSERT OR " + (replace ? "REPLACE" : "ABORT") + " INTO `LogEvents` (`id`,`eventName`,`event_data`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void t(q2.k statement, Object entity) {
        LogEventsModel event = (LogEventsModel) entity;
        if (event.getId() == null) {
            statement.F(1);
        } else {
            statement.r(1, event.getId());
        }
        statement.k(2, event.getEventName());
        statement.k(3, event.getEvent_data());
        statement.r(4, event.getTimeStamp());
    }
}
