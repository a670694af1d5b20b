package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The state of one piece of background work: what it does with its input, who is told of its
 * result or failure, and the executors it runs on. Results and failures reach the main thread.
 */
public class StatusPresenter {
    /** The work itself, run off the main thread. */
    public interface Worker {
        Object doInBackground(Object input) throws Throwable;
    }

    /** Told of the work's result on the main thread. */
    public interface SuccessListener {
        void onSuccess(Object output);
    }

    public final Executor parallelExecutor = Executors.newCachedThreadPool();
    public final Executor serialExecutor = idleTimingOut(
            new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
    public final ScheduledExecutorService scheduler = idleTimingOut(new ScheduledThreadPoolExecutor(1));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScheduledFuture<?> pendingTask;
    public final Worker worker;
    public final SuccessListener successListener;
    public final ErrorReporter errorReporter;

    /** Lets the executor's threads end after a minute idle, as the cached pool's do. */
    private static <T extends ThreadPoolExecutor> T idleTimingOut(T executor) {
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public StatusPresenter(Worker worker, SuccessListener successListener, ErrorReporter errorReporter) {
        this.worker = worker;
        this.successListener = successListener;
        this.errorReporter = errorReporter;
    }

    /** Runs the work on the input, one request after another. */
    public void applyStatus(Boolean input) {
        pendingTask = null;
        serialExecutor.execute(new StatusPresenterTask(this, input, 0));
    }
}
