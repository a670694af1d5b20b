package work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The task thread of the work scheduler: enqueue runs tasks there one after another, and scope is
 * the coroutine dispatcher over the same thread.
 */
public final class EglState {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final CoroutineDispatcher scope = ExecutorsKt.from(executor);

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
