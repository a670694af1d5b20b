package wrapper;

import androidx.work.ListenableWorker;

import future.ResultFuture;
import spec.HolderEntry;

/**
 * Follows one run of a worker: resultFuture is the worker's own result, future the outcome of the
 * run, output the result once read, finished whether the run is over.
 */
public final class RequestTracker {
    public static final String TAG = "WorkerWrapper";

    public final HolderEntry request;
    public final ListenableWorker worker;
    public final ResultFuture future = new ResultFuture();
    public final ResultFuture resultFuture = new ResultFuture();
    public Object output;
    public boolean finished;

    public RequestTracker(HolderEntry request, ListenableWorker worker) {
        this.request = request;
        this.worker = worker;
    }

    public void finish() {
        finished = true;
    }
}
