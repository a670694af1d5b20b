package k2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's shared entity statement (androidx.room.SharedSQLiteStatement, the base of
 * EntityInsertionAdapter and EntityDeletionOrUpdateAdapter) under the names the DAO adapters use:
 * l gives the SQL, t binds an entity, w inserts one and u updates or deletes one.
 */
public abstract class d_2 extends SharedSQLiteStatement {

    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract String l();

    public abstract void t(q2.k statement, Object entity);

    @Override
    protected final String createQuery() {
        return l();
    }

    public final q2.k a() {
        return new q2.k(acquire());
    }

    public final void o(q2.k statement) {
        release(statement.delegate);
    }

    /** Binds the entity, runs the insert and returns the new row id (-1 when it was ignored). */
    public final long w(Object entity) {
        q2.k statement = a();
        try {
            t(statement, entity);
            return statement.a();
        } finally {
            o(statement);
        }
    }

    /** Binds the entity, runs the update or delete and returns the number of rows changed. */
    public final int u(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            t(new q2.k(statement), entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
