package workers;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import videolist.TaskRunnable;

/**
 * Runs its tasks on another dispatcher with at most `parallelism` at a time: queued tasks are
 * drained by worker runnables (videolist.TaskRunnable kind 21), each of which takes the next task
 * until the queue is empty, handing the thread back every 16 tasks if the dispatcher asks.
 */
public final class BoundedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int runningWorkers;

    public BoundedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Runnable first;
        synchronized (queue) {
            queue.add(block);
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
            first = queue.poll();
        }
        dispatcher.dispatch(this, new TaskRunnable(21, this, first));
    }

    /** The next queued task; null when none is left, and then the asking worker stops. */
    public Runnable nextTask() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                runningWorkers--;
            }
            return next;
        }
    }
}
