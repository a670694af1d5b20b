package app.missedcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

/** Updates the read state of missed calls in the system call log. */
public final class CallLogLoader {
    public final Context context;
    public final ContentResolver resolver;

    public CallLogLoader(Context context, ContentResolver resolver) {
        this.context = context;
        this.resolver = resolver;
    }

    /** Marks the one call at uri as no longer new and as read. */
    public void handleUri(Uri uri) {
        resolver.update(uri, readValues(), CallLog.Calls.TYPE + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)});
    }

    /** Marks every new missed call as read. */
    public void markAllMissedCallsAsRead() {
        resolver.update(CallLog.Calls.CONTENT_URI, readValues(),
                CallLog.Calls.NEW + " = 1 AND " + CallLog.Calls.TYPE + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)});
    }

    private static ContentValues readValues() {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NEW, 0);
        values.put(CallLog.Calls.IS_READ, 1);
        return values;
    }
}
