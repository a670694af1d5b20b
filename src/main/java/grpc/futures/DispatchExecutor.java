/*
 * Executor that dispatches each task according to kind: kind 0 adds it to a LinkedBlockingQueue,
 * kind 1 wraps it in a WrappedRunnable and passes it to another Executor, and any other kind posts
 * it to the Handler inside a HandlerHolder. With kind 0, queued tasks run only when some thread
 * calls drain, and they run on that thread. The no-argument constructor builds this queue form.
 */
package grpc.futures;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import handlers.HandlerHolder;
import tasks.WrappedRunnable;

public final class DispatchExecutor implements Executor {
    // 0: a queue run by drain(), 1: another executor, otherwise a holder of a Handler
    public final int kind;
    public final Object target;

    public DispatchExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((LinkedBlockingQueue) this.target).add(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new WrappedRunnable(runnable, 0));
                return;
            default:
                ((Handler) ((HandlerHolder) this.target).handler).post(runnable);
                return;
        }
    }

    /**
     * A task's exception is logged and the loop goes on to the next task; the target is cast to a
     * queue, so drain works only for kind 0.
     */
    public void drain() {
        try {
            LinkedBlockingQueue queue = (LinkedBlockingQueue) this.target;
            // Wait for the first task, then run the tasks already queued
            for (Runnable runnable = (Runnable) queue.take(); runnable != null; runnable = (Runnable) queue.poll()) {
                try {
                    runnable.run();
                } catch (Throwable th2) {
                    GrpcFutures.logger.log(Level.WARNING, "Runnable threw exception", th2);
                }
            }
        } catch (Throwable th) {
            // An InterruptedException from take escapes unchecked through sneakyThrow, without
            // being wrapped.
            throw sneakyThrow(th);
        }
    }

    public DispatchExecutor() {
        this.target = new LinkedBlockingQueue<>();
        this.kind = 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
