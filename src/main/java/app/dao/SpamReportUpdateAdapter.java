/*
 * A Room update adapter for the SpamReport table. l supplies the UPDATE statement, and t binds one
 * GetSpamReportModel.RESPONSE to its fourteen placeholders, so the row whose id matches the
 * response's id receives all thirteen column values. The base class d_2 makes the calls. The bind
 * indexes in t must follow the column order written in the SQL.
 */
package app.dao;

import com.aldevan.solsavel.model.GetSpamReportModel;

import androidx.room.RoomDatabase;
import k2.d_2;
import q2.k;

public final class SpamReportUpdateAdapter extends d_2 {
    public SpamReportUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String l() {
        // With UPDATE OR ABORT, a constraint failure aborts this statement. The fourteenth
        // placeholder is the WHERE id, so id is also written back to itself.
        return "UPDATE OR ABORT `SpamReport` SET `id` = ?,`number` = ?,`blocked` = ?,`category` = ?,`dayCalls30` = ?,`dayCalls60` = ?,`dayRejects30` = ?,`dayRejects60` = ?,`daySpamReports30` = ?,`daySpamReports60` = ?,`description` = ?,`name` = ?,`spam_probability` = ? WHERE `id` = ?";
    }

    @Override
    public final void t(k statement, Object o) {
        // The cast is unchecked, so any object other than a RESPONSE throws ClassCastException.
        // Each field is bound as NULL through F when it is null; otherwise numbers go through r
        // after intValue and text goes through k.
        GetSpamReportModel.RESPONSE response = (GetSpamReportModel.RESPONSE) o;
        if (response.getId() == null) {
            statement.F(1);
        } else {
            statement.r(1, response.getId().intValue());
        }
        if (response.getNumber() == null) {
            statement.F(2);
        } else {
            statement.k(2, response.getNumber());
        }
        if (response.getBlocked() == null) {
            statement.F(3);
        } else {
            statement.r(3, response.getBlocked().intValue());
        }
        if (response.getCategory() == null) {
            statement.F(4);
        } else {
            statement.k(4, response.getCategory());
        }
        if (response.getDayCalls30() == null) {
            statement.F(5);
        } else {
            statement.r(5, response.getDayCalls30().intValue());
        }
        if (response.getDayCalls60() == null) {
            statement.F(6);
        } else {
            statement.r(6, response.getDayCalls60().intValue());
        }
        if (response.getDayRejects30() == null) {
            statement.F(7);
        } else {
            statement.r(7, response.getDayRejects30().intValue());
        }
        if (response.getDayRejects60() == null) {
            statement.F(8);
        } else {
            statement.r(8, response.getDayRejects60().intValue());
        }
        if (response.getDaySpamReports30() == null) {
            statement.F(9);
        } else {
            statement.r(9, response.getDaySpamReports30().intValue());
        }
        if (response.getDaySpamReports60() == null) {
            statement.F(10);
        } else {
            statement.r(10, response.getDaySpamReports60().intValue());
        }
        if (response.getDescription() == null) {
            statement.F(11);
        } else {
            statement.k(11, response.getDescription());
        }
        if (response.getName() == null) {
            statement.F(12);
        } else {
            statement.k(12, response.getName());
        }
        if (response.getSpam_probability() == null) {
            statement.F(13);
        } else {
            statement.r(13, response.getSpam_probability().intValue());
        }
        // Index 14 feeds the WHERE clause. A null id binds NULL, and id = NULL is never true in
        // SQL, so that call updates no row.
        if (response.getId() == null) {
            statement.F(14);
        } else {
            statement.r(14, response.getId().intValue());
        }
    }
}
