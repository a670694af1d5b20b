package app.executor;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Platform calls of the video alarm (API 26+): its notification channel, whose id is the one the
 * alarm notification is built with, and the keyguard dismissal.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static NotificationChannel createAlarmChannel() {
        return new NotificationChannel("alarm_manager", "alarm_manager", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void dismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
