package app.webview.feature;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Version-dependent calls the notification and receiver code makes: registering a receiver with
 * its exported flag (required from Android 13), and the "Videos" notification channel the video
 * alarm notifications post to (Android 8 and later).
 */
public final class ReceiverCompat {
    public static final String VIDEOS_CHANNEL_ID = "Videos";

    private ReceiverCompat() {
    }

    /** flags: Context.RECEIVER_EXPORTED (2) or RECEIVER_NOT_EXPORTED (4); ignored before API 33. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @RequiresApi(26)
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(VIDEOS_CHANNEL_ID);
    }

    /** Nothing to prepare before the channel is built; kept for the callers' order of calls. */
    public static void prepareChannel() {
    }

    @RequiresApi(26)
    public static NotificationChannel newChannel() {
        return new NotificationChannel(VIDEOS_CHANNEL_ID, "Videos", NotificationManager.IMPORTANCE_HIGH);
    }

    @RequiresApi(26)
    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Video alarms and video notifications");
        channel.enableLights(true);
    }

    @RequiresApi(26)
    public static void applyChannelSettings(NotificationChannel channel) {
        channel.enableVibration(true);
        channel.setShowBadge(true);
    }
}
