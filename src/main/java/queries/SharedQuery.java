package queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The video library's reusable write statements (Room SharedSQLiteStatement), one per kind. */
public final class SharedQuery extends SharedSQLiteStatement {
    public final int kind;

    public SharedQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 24:
                return "DELETE FROM LogEvents WHERE eventName != ?";
            case 25:
                return "DELETE FROM LogEvents WHERE eventName = ?";
            case 26:
                return "DELETE FROM SpamReport";
            case 27:
                return "DELETE FROM VideoLibrary";
            default:
                return "UPDATE VideoLibrary SET isLiked = ? WHERE uniq_id = ?";
        }
    }
}
