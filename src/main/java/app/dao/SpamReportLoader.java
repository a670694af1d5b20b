/*
 * Runs a prepared Room query and turns its first row into a GetSpamReportModel.RESPONSE, or into
 * null when no row comes back. Being a Callable, it runs on whatever thread the caller picks. The
 * query comes from the caller, and the loader only reads the database held by the DAO. The query
 * object is released only when the loader itself is finalized.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;

import com.aldevan.solsavel.model.GetSpamReportModel;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class SpamReportLoader implements Callable {
    public final VideoLibraryDaoImpl database;
    public final RoomSQLiteQuery query;

    public SpamReportLoader(VideoLibraryDaoImpl videoLibraryDaoImpl_Impl, RoomSQLiteQuery sqlQuery) {
        this.database = videoLibraryDaoImpl_Impl;
        this.query = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The cursor is closed in the finally block even if a column lookup below throws.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, false);
        try {
            // Each lookup throws IllegalArgumentException when the result lacks that column, so a
            // query that leaves out any of the thirteen names fails before a row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int blockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int dayCalls30Index = CursorUtil.getColumnIndexOrThrow(cursor, "dayCalls30");
            int dayCalls60Index = CursorUtil.getColumnIndexOrThrow(cursor, "dayCalls60");
            int dayRejects30Index = CursorUtil.getColumnIndexOrThrow(cursor, "dayRejects30");
            int dayRejects60Index = CursorUtil.getColumnIndexOrThrow(cursor, "dayRejects60");
            int daySpamReports30Index = CursorUtil.getColumnIndexOrThrow(cursor, "daySpamReports30");
            int daySpamReports60Index = CursorUtil.getColumnIndexOrThrow(cursor, "daySpamReports60");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int spamProbabilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spam_probability");
            // Only the first row is read, further rows are ignored, and an empty result gives
            // null. Every column is tested with isNull first because getInt and getString cannot
            // tell a NULL apart, so a missing count stays null instead of looking like a number.
            // The arguments follow the RESPONSE constructor's order.
            return cursor.moveToFirst() ? new GetSpamReportModel.RESPONSE(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex), cursor.isNull(blockedIndex) ? null : Integer.valueOf(cursor.getInt(blockedIndex)), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(dayCalls30Index) ? null : Integer.valueOf(cursor.getInt(dayCalls30Index)), cursor.isNull(dayCalls60Index) ? null : Integer.valueOf(cursor.getInt(dayCalls60Index)), cursor.isNull(dayRejects30Index) ? null : Integer.valueOf(cursor.getInt(dayRejects30Index)), cursor.isNull(dayRejects60Index) ? null : Integer.valueOf(cursor.getInt(dayRejects60Index)), cursor.isNull(daySpamReports30Index) ? null : Integer.valueOf(cursor.getInt(daySpamReports30Index)), cursor.isNull(daySpamReports60Index) ? null : Integer.valueOf(cursor.getInt(daySpamReports60Index)), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(spamProbabilityIndex) ? null : Integer.valueOf(cursor.getInt(spamProbabilityIndex))) : null;
        } finally {
            cursor.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }
}
