package com.aldevan.solsavel.ringtone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

import com.aldevan.solsavel.model.VideoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dialer's own database: which video rings for which contact. Each row of SolsaVel assigns
 * one video (its file path and uniq_id) to one contact id; the row of contact "DEFAULT" holds the
 * video of every contact without one of its own.
 */
public final class DialerDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "dialer.db";
    public static final String TABLE = "SolsaVel";
    public static final String DEFAULT_CONTACT = "DEFAULT";

    private final Context context;

    public DialerDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (contact_id TEXT PRIMARY KEY NOT NULL, file_path TEXT, uniq_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Sets the video of every contact that has none of its own. */
    public void videoToAllContacts(String filePath, String uniqId) {
        assign(getWritableDatabase(), DEFAULT_CONTACT, filePath, uniqId);
    }

    /**
     * Assigns the video to the contacts of the comma-separated list, which becomes the video's
     * whole list of contacts. Contacts of otherContacts that had another video move to this one.
     */
    public void insertSolsaVel(String filePath, String uniqId, String contacts, String otherContacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            deleteVideoRows(db, filePath, uniqId, null);
            for (String contactId : split(contacts)) {
                assign(db, contactId, filePath, uniqId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Removes the video from the contacts of the comma-separated list, or from all when it is empty. */
    public void deleteSolsaVel(String filePath, String uniqId, String contacts) {
        SQLiteDatabase db = getWritableDatabase();
        List<String> contactIds = split(contacts);
        if (contactIds.isEmpty()) {
            deleteVideoRows(db, filePath, uniqId, null);
        } else {
            for (String contactId : contactIds) {
                deleteVideoRows(db, filePath, uniqId, contactId);
            }
        }
    }

    /**
     * The contact ids the video is assigned to, "DEFAULT" last when it is every contact's video;
     * one blank entry when it is assigned to none (the callers read the first entry).
     */
    public String[] getVideoAssignStatus(String uniqId, String filePath) {
        List<String> args = new ArrayList<>();
        String where = videoWhere(filePath, uniqId, args);
        if (where == null) {
            return new String[]{""};
        }
        args.add(DEFAULT_CONTACT);
        List<String> ids = queryStrings("SELECT contact_id FROM " + TABLE + " WHERE " + where
                + " ORDER BY contact_id = ?, contact_id", args.toArray(new String[0]));
        return ids.isEmpty() ? new String[]{""} : ids.toArray(new String[0]);
    }

    /** The contacts that have a video of their own, except the given ones. */
    public String[] getcontactwithoutAssigned(String[] selectedContactIds) {
        List<String> ids = queryStrings("SELECT contact_id FROM " + TABLE + " WHERE contact_id != ? ORDER BY contact_id",
                new String[]{DEFAULT_CONTACT});
        if (selectedContactIds != null) {
            ids.removeAll(Arrays.asList(selectedContactIds));
        }
        return ids.toArray(new String[0]);
    }

    /** One entry per assigned video: uniq_id, and its file path as link and poster. */
    public ArrayList<VideoBean> getAllAssignedVideos() {
        ArrayList<VideoBean> videos = new ArrayList<>();
        // the third column: whether the video is also every contact's (the default) video
        Cursor cursor = getReadableDatabase().rawQuery("SELECT uniq_id, file_path, MAX(contact_id = ?) FROM " + TABLE
                + " GROUP BY uniq_id, file_path ORDER BY MIN(rowid)", new String[]{DEFAULT_CONTACT});
        try {
            while (cursor.moveToNext()) {
                VideoBean video = new VideoBean();
                video.uniq_id = cursor.getString(0);
                video.hls_link = cursor.getString(1);
                video.poster = cursor.getString(1);
                video.isforDefaultVideo = cursor.getInt(2) == 1;
                videos.add(video);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    /**
     * The file path of the video that rings for a phone number: the video of the contact that has
     * the number, else the video of every contact; null when neither is set.
     */
    public String getAnswerVideoURLFromNumber(String number) {
        if (number != null && !number.isEmpty()) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor contacts = null;
            try {
                contacts = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
                while (contacts != null && contacts.moveToNext()) {
                    String path = filePathOf(contacts.getString(0));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Without the contacts permission or provider only the default video can ring.
            } finally {
                if (contacts != null) {
                    contacts.close();
                }
            }
        }
        return filePathOf(DEFAULT_CONTACT);
    }

    private String filePathOf(String contactId) {
        List<String> paths = queryStrings("SELECT file_path FROM " + TABLE + " WHERE contact_id = ?", new String[]{contactId});
        return paths.isEmpty() ? null : paths.get(0);
    }

    private static void assign(SQLiteDatabase db, String contactId, String filePath, String uniqId) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("file_path", filePath);
        values.put("uniq_id", uniqId);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the video's rows of one contact, or of every contact but "DEFAULT" when contactId is null. */
    private static void deleteVideoRows(SQLiteDatabase db, String filePath, String uniqId, String contactId) {
        List<String> args = new ArrayList<>();
        String where = videoWhere(filePath, uniqId, args);
        if (where == null) {
            return;
        }
        if (contactId == null) {
            args.add(DEFAULT_CONTACT);
            db.delete(TABLE, "(" + where + ") AND contact_id != ?", args.toArray(new String[0]));
        } else {
            args.add(contactId);
            db.delete(TABLE, "(" + where + ") AND contact_id = ?", args.toArray(new String[0]));
        }
    }

    /** A video is matched by its uniq_id, or by its file path when it has no uniq_id. */
    private static String videoWhere(String filePath, String uniqId, List<String> args) {
        if (uniqId != null) {
            args.add(uniqId);
            return "uniq_id = ?";
        }
        if (filePath != null) {
            args.add(filePath);
            return "file_path = ?";
        }
        return null;
    }

    private List<String> queryStrings(String sql, String[] args) {
        List<String> values = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    private static List<String> split(String list) {
        List<String> values = new ArrayList<>();
        if (list != null) {
            for (String value : list.split(",")) {
                if (!value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        return values;
    }
}
