package loading;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One background load of a loader: whether it was cancelled, the loader its result goes back to,
 * and its status (3 once finished). videolist.TaskRunnable (kind 20) delivers the result.
 */
public final class LoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Owner loader;
    public volatile int status = 1;

    public LoadTask(Owner loader) {
        this.loader = loader;
    }

    /** The loader that runs the task and takes its result or cancellation. */
    public interface Owner {
        void dispatchOnCancelled(LoadTask task, Object data);

        void dispatchOnLoadComplete(LoadTask task, Object data);
    }
}
