package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Makes notification channels. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** A channel of default importance; the caller registers it. */
    public static NotificationChannel createChannel(Context context, String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
