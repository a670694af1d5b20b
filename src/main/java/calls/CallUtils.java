package calls;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.CallLog;

/** Call-log writes made from the call-log list. */
public final class CallUtils {
    private CallUtils() {
    }

    /** Marks the given call-log rows read, off the main thread. */
    public static void markAsRead(Context context, long[] callIds) {
        if (callIds == null || callIds.length == 0) {
            return;
        }
        Context appContext = context.getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            StringBuilder where = new StringBuilder(CallLog.Calls._ID).append(" IN (");
            String[] args = new String[callIds.length];
            for (int i = 0; i < callIds.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(callIds[i]);
            }
            where.append(')');
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.IS_READ, 1);
            appContext.getContentResolver().update(CallLog.Calls.CONTENT_URI, values, where.toString(), args);
        });
    }
}
