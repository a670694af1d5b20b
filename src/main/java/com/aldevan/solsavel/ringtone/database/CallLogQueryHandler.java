package com.aldevan.solsavel.ringtone.database;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.VoicemailContract;

/**
 * Reads the call log off the main thread: the calls, the unread missed-call and voicemail counts
 * and the voicemail sources' status, each answered to the listener.
 */
public class CallLogQueryHandler extends AsyncQueryHandler {
    public static final int TOKEN_CALLS = 1;
    public static final int TOKEN_MISSED_UNREAD = 2;
    public static final int TOKEN_VOICEMAIL_UNREAD = 3;
    public static final int TOKEN_VOICEMAIL_STATUS = 4;

    /** Told of each query's cursor (it is closed after the call unless onCallsFetched keeps it). */
    public interface Listener {
        void onVoicemailStatusFetched(Cursor cursor);

        void onVoicemailUnreadCountFetched(Cursor cursor);

        void onMissedCallsUnreadCountFetched(Cursor cursor);

        /** Returns true when it keeps the cursor. */
        boolean onCallsFetched(Cursor cursor);
    }

    private final Listener listener;

    public CallLogQueryHandler(ContentResolver resolver, Listener listener) {
        super(resolver);
        this.listener = listener;
    }

    public void fetchCalls() {
        startQuery(TOKEN_CALLS, null, CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    public void fetchMissedCallsUnreadCount() {
        startQuery(TOKEN_MISSED_UNREAD, null, CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.IS_READ + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "0"}, null);
    }

    public void fetchVoicemailUnreadCount() {
        startQuery(TOKEN_VOICEMAIL_UNREAD, null, CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.IS_READ + " = ?",
                new String[]{String.valueOf(CallLog.Calls.VOICEMAIL_TYPE), "0"}, null);
    }

    public void fetchVoicemailStatus() {
        startQuery(TOKEN_VOICEMAIL_STATUS, null, VoicemailContract.Status.CONTENT_URI, null, null, null, null);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        boolean keep = false;
        switch (token) {
            case TOKEN_CALLS:
                keep = listener.onCallsFetched(cursor);
                break;
            case TOKEN_MISSED_UNREAD:
                listener.onMissedCallsUnreadCountFetched(cursor);
                break;
            case TOKEN_VOICEMAIL_UNREAD:
                listener.onVoicemailUnreadCountFetched(cursor);
                break;
            default:
                listener.onVoicemailStatusFetched(cursor);
                break;
        }
        if (!keep) {
            cursor.close();
        }
    }
}
