package app.blocking;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.BlockedNumberContract;

/**
 * Watches the blocked numbers for a short while: a change runs pendingRunnable; the observer is
 * unregistered when that time is up (app.task.TaskRunnable kind 13, posted on handler).
 */
public class BlockedNumberContentObserver extends ContentObserver {
    public final Context context;
    public final Handler handler;
    public final Runnable pendingRunnable;

    public BlockedNumberContentObserver(Context context, Handler handler, Runnable pendingRunnable) {
        super(handler);
        this.context = context;
        this.handler = handler;
        this.pendingRunnable = pendingRunnable;
    }

    /** Starts watching; unregisters after timeoutMs. */
    public void register(long timeoutMs) {
        context.getContentResolver().registerContentObserver(BlockedNumberContract.BlockedNumbers.CONTENT_URI, true, this);
        handler.postDelayed(new app.task.TaskRunnable(this, 13), timeoutMs);
    }

    @Override
    public void onChange(boolean selfChange) {
        pendingRunnable.run();
    }
}
