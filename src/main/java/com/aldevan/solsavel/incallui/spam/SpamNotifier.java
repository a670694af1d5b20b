package com.aldevan.solsavel.incallui.spam;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.PhoneLookup;
import android.telecom.Call;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.ringtone.R;

import app.common.PermissionUtils;
import app.dao.SpamReportLoader;
import app.dao.VideoLibraryDaoImpl;
import androidx.room.RoomSQLiteQuery;
import notifications.ChannelFactory;

/**
 * After a call from a number not in the contacts ends, posts a notification tagged with the number
 * whose actions, "block / report spam" and "not spam", open SpamNotificationActivity; is_spam is
 * whether the cached spam report (SpamReport) counts spam reports for the number. The activity
 * clears the notification by its tag and id.
 */
public final class SpamNotifier {
    public static final String CHANNEL_ID = "phone_spam";
    public static final int NOTIFICATION_ID = 1;

    private SpamNotifier() {
    }

    /** Told by InCallPresenter when telecom removes a call; the lookups run off the main thread. */
    public static void onCallEnded(Context context, Call call) {
        Uri handle = call.getDetails() == null ? null : call.getDetails().getHandle();
        if (context == null || handle == null || (Build.VERSION.SDK_INT >= 29
                && call.getDetails().getCallDirection() == Call.Details.DIRECTION_OUTGOING)) {
            return;
        }
        String number = handle.getSchemeSpecificPart();
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            if (!isContact(appContext, number)) {
                post(appContext, number, isSpam(appContext, number));
            }
        }).start();
    }

    static boolean isContact(Context context, String number) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return false;
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)), new String[]{PhoneLookup._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /** The cached report is kept under the number without spaces, dashes and brackets (Repositories.SpamReportApi). */
    static boolean isSpam(Context context, String number) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpamReport WHERE number = ?", 1);
        query.bindString(1, number.replaceAll("[\\s\\-()]", ""));
        GetSpamReportModel.RESPONSE report = (GetSpamReportModel.RESPONSE) new SpamReportLoader(
                (VideoLibraryDaoImpl) VideoLibrayDatabase.getDatabase(context).alarmDao(), query).call();
        return report != null && report.getSpam_probability() != null && report.getSpam_probability() > 0;
    }

    static void post(Context context, String number, boolean isSpam) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(ChannelFactory.createChannel(context, CHANNEL_ID, context.getString(R.string.call_option_spam)));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small_svg)
                .setColor(ContextCompat.getColor(context, R.color.dialer_theme_color))
                .setContentTitle(number)
                .setContentText(context.getString(R.string.incoming_unknown_caller))
                .setAutoCancel(true)
                .addAction(0, context.getString(R.string.call_log_action_block),
                        action(context, SpamNotificationActivity.ACTION_MARK_NUMBER_AS_SPAM, number, isSpam, 0))
                .addAction(0, context.getString(R.string.call_log_action_not_spam),
                        action(context, SpamNotificationActivity.ACTION_MARK_NUMBER_AS_NOT_SPAM, number, isSpam, 1));
        manager.notify(number, NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent action(Context context, String action, String number, boolean isSpam, int kind) {
        Intent intent = SpamNotificationActivity.createIntent(context, action, number, isSpam, number, NOTIFICATION_ID)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, number.hashCode() * 2 + kind, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
