package app.blocking;

import android.content.ContentValues;

/** Given the values of a blocked-number row. */
public interface BlockRequestListener {
    void onBlockRequested(ContentValues contentValues);
}
