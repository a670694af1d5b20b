package com.aldevan.solsavel.ringtone.app.calllog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;

import app.audio.model.TaggedCallback;
import app.common.PermissionUtils;
import app.missedcall.MissedCallCallback;

/**
 * Brings the missed-call badge up to date. On its broadcast it counts the new missed calls in the
 * call log off the main thread; MissedCallCallback then puts the count on the launcher badge, and
 * a failure goes to TaggedCallback.onUpdateFailed. Both paths finish the async broadcast.
 */
public class MissedCallNotificationReceiver extends BroadcastReceiver {
    public static final int CLASS_INIT = 0;

    public static final String ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS =
            "com.aldevan.solsavel.ringtone.app.calllog.UPDATE_MISSED_CALL_NOTIFICATIONS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS.equals(intent.getAction())) {
            return;
        }
        final PendingResult pendingResult = goAsync();
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            int count;
            try {
                count = countNewMissedCalls(appContext);
            } catch (RuntimeException e) {
                new TaggedCallback(pendingResult, 0).onUpdateFailed(e);
                return;
            }
            new MissedCallCallback(count, appContext, pendingResult).onSuccess(null);
        }).start();
    }

    /** A call that ended unanswered brings the missed-call badge up to date. */
    public static void onCallEnded(Context context, android.telecom.Call call) {
        android.telecom.DisconnectCause cause = call.getDetails() == null ? null : call.getDetails().getDisconnectCause();
        if (context != null && cause != null && cause.getCode() == android.telecom.DisconnectCause.MISSED) {
            context.sendBroadcast(new Intent(ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS).setClass(context, MissedCallNotificationReceiver.class));
        }
    }

    /** New (unseen) missed calls in the call log; 0 without the call-log permission. */
    static int countNewMissedCalls(Context context) {
        if (!PermissionUtils.hasPermission(context, "android.permission.READ_CALL_LOG")) {
            return 0;
        }
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = 1",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
