/*
 * Builds an insert for one spam report row. l returns SQL with thirteen positional placeholders,
 * and t fills them from a GetSpamReportModel.RESPONSE in the same column order. Each field is
 * tested for null before use, so a missing value goes to F with its index instead of being
 * unboxed. The constructor only hands the RoomDatabase to the superclass.
 */
package app.dao;

import com.aldevan.solsavel.model.GetSpamReportModel;

public final class SpamReportInsertAdapter extends k2.d_2 {
    public SpamReportInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * With OR IGNORE, SQLite skips a row that would break a constraint of the table and raises no
     * error, so the row already stored stays as it was.
     */
    @Override
    public final String l() {
        return "INSERT OR IGNORE INTO `SpamReport` (`id`,`number`,`blocked`,`category`,`dayCalls30`,`dayCalls60`,`dayRejects30`,`dayRejects60`,`daySpamReports30`,`daySpamReports60`,`description`,`name`,`spam_probability`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The blocks must follow the column list in l: index 1 is id and index 13 is spam_probability.
     * Moving a column there without moving its block here writes values into the wrong columns.
     */
    @Override
    public final void t(q2.k sQLiteStatement, Object obj) {
        // Any other object type makes this cast throw ClassCastException.
        GetSpamReportModel.RESPONSE response = (GetSpamReportModel.RESPONSE) obj;
        if (response.getId() == null) {
            sQLiteStatement.F(1);
        } else {
            // intValue runs only after the null check, because unboxing a null Integer would throw
            // NullPointerException; text fields go to k and numeric ones to r.
            sQLiteStatement.r(1, response.getId().intValue());
        }
        if (response.getNumber() == null) {
            sQLiteStatement.F(2);
        } else {
            sQLiteStatement.k(2, response.getNumber());
        }
        if (response.getBlocked() == null) {
            sQLiteStatement.F(3);
        } else {
            sQLiteStatement.r(3, response.getBlocked().intValue());
        }
        if (response.getCategory() == null) {
            sQLiteStatement.F(4);
        } else {
            sQLiteStatement.k(4, response.getCategory());
        }
        if (response.getDayCalls30() == null) {
            sQLiteStatement.F(5);
        } else {
            sQLiteStatement.r(5, response.getDayCalls30().intValue());
        }
        if (response.getDayCalls60() == null) {
            sQLiteStatement.F(6);
        } else {
            sQLiteStatement.r(6, response.getDayCalls60().intValue());
        }
        if (response.getDayRejects30() == null) {
            sQLiteStatement.F(7);
        } else {
            sQLiteStatement.r(7, response.getDayRejects30().intValue());
        }
        if (response.getDayRejects60() == null) {
            sQLiteStatement.F(8);
        } else {
            sQLiteStatement.r(8, response.getDayRejects60().intValue());
        }
        if (response.getDaySpamReports30() == null) {
            sQLiteStatement.F(9);
        } else {
            sQLiteStatement.r(9, response.getDaySpamReports30().intValue());
        }
        if (response.getDaySpamReports60() == null) {
            sQLiteStatement.F(10);
        } else {
            sQLiteStatement.r(10, response.getDaySpamReports60().intValue());
        }
        if (response.getDescription() == null) {
            sQLiteStatement.F(11);
        } else {
            sQLiteStatement.k(11, response.getDescription());
        }
        if (response.getName() == null) {
            sQLiteStatement.F(12);
        } else {
            sQLiteStatement.k(12, response.getName());
        }
        if (response.getSpam_probability() == null) {
            sQLiteStatement.F(13);
        } else {
            sQLiteStatement.r(13, response.getSpam_probability().intValue());
        }
    }
}
