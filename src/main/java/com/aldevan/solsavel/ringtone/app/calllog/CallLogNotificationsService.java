package com.aldevan.solsavel.ringtone.app.calllog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.activity.r_2;

import app.missedcall.CallLogLoader;

/**
 * Marks missed calls as read: one call, when started with ACTION_MARK_SINGLE_MISSED_CALL_AS_READ
 * and the call's uri, or all of them when the call log is cleared.
 */
public class CallLogNotificationsService extends Service {
    public static final String ACTION_MARK_SINGLE_MISSED_CALL_AS_READ =
            "com.aldevan.solsavel.ringtone.app.calllog.MARK_SINGLE_MISSED_CALL_AS_READ";

    /** Marks every new missed call as read, off the calling thread. */
    public static void onClearCallLog(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> new CallLogLoader(appContext, appContext.getContentResolver()).markAllMissedCallsAsRead()).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Uri uri = intent == null ? null : intent.getData();
        if (intent != null && ACTION_MARK_SINGLE_MISSED_CALL_AS_READ.equals(intent.getAction()) && uri != null) {
            new Thread(() -> {
                new r_2(8, this, uri).run();
                stopSelf(startId);
            }).start();
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
