package com.aldevan.solsavel.ringtone.callcomposer;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.TypedParcelCreator;

/**
 * One picture or video of the gallery grid: its file, mime type and date, read from a media
 * cursor whose columns are COLUMNS.
 */
public final class GalleryGridItemData implements Parcelable {
    public static final String[] COLUMNS = {"_id", "_data", "mime_type", "date_modified"};

    public String filePath;
    public String mimeType;
    public long dateAdded;

    public static final Creator<GalleryGridItemData> CREATOR = new TypedParcelCreator(25);

    public GalleryGridItemData() {
    }

    /** Takes the values of the cursor's current row. */
    public void populate(Cursor cursor) {
        filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        String date = cursor.getString(cursor.getColumnIndexOrThrow("date_modified"));
        try {
            dateAdded = date == null || date.isEmpty() ? 0L : Long.parseLong(date);
        } catch (NumberFormatException e) {
            dateAdded = 0L;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the creator reads them back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(mimeType);
        dest.writeLong(dateAdded);
    }
}
