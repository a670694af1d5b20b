/*
 * Runs tasks on one shared scheduled thread pool sized at twice the processor count, either after
 * each task's delayMillis or at once.
 */
package app.media2;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {
    /**
     * Example: 4 available processors give 8 threads.
     */
    public static final ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(
                    Runtime.getRuntime().availableProcessors() * 2
            );

    public static final ArrayList pendingTasks = new ArrayList<>();
    public static final ThreadLocal localState = new ThreadLocal<>();

    public static final ScheduledExecutorService scheduler;

    static {
        scheduler = TaskScheduler.executor;
    }

    /**
     * Synchronized on the class, so callers mark and hand off tasks one at a time; delays of zero
     * or less go straight to submit.
     */
    public static synchronized void schedule(CallerInfo task) {
        task.scheduled = true;
        long delay = task.delayMillis;

        if (delay > 0L) {
            if (scheduler != null) {
                scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
            } else {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
        } else if (scheduler != null) {
            scheduler.submit(task);
        } else {
            scheduler.execute(task);
        }
    }
}
