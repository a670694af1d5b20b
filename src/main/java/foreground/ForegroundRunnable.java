package foreground;

import android.content.Context;

import androidx.work.ListenableWorker;

import future.ResultFuture;
import spec.HolderEntry;

/** Moves a worker that asked to be important into the foreground before it runs. */
public final class ForegroundRunnable {
    public static int notifyId;

    public final Context context;
    public final HolderEntry spec;
    public final ListenableWorker request;
    public final ForegroundNotifier notifier;
    public final ResultFuture result = new ResultFuture();

    public ForegroundRunnable(Context context, HolderEntry spec, ListenableWorker request, ForegroundNotifier notifier) {
        this.context = context;
        this.spec = spec;
        this.request = request;
        this.notifier = notifier;
    }
}
