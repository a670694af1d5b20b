package foreground;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

import future.ResultFuture;

/** Shows the notification of a foreground worker, then completes future (with the error if it fails). */
public final class NotificationTask implements Runnable {
    public final ForegroundNotifier notifier;
    public final ResultFuture future;
    public final UUID id;
    public final ForegroundInfo info;
    public final Context context;

    public NotificationTask(ForegroundNotifier notifier, ResultFuture future, UUID id, ForegroundInfo info, Context context) {
        this.notifier = notifier;
        this.future = future;
        this.id = id;
        this.info = info;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(id.toString(), info.getNotificationId(), info.getNotification());
            future.set(null);
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
