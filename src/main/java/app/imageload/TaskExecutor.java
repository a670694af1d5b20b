/*
 * Schedules KeyedTasks on one shared scheduled thread pool and keeps each tagged or keyed task in
 * a static list until it finishes. enqueue hands at most one task per key to the pool at a time;
 * later ones wait in the list until the running task's onFinished passes them back. cancelUntagged
 * cancels the tasks whose tag equals the empty string. Both methods synchronize on the singleton
 * instance, the same lock KeyedTask.onFinished takes.
 */
package app.imageload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();
    public static final ScheduledExecutorService scheduler;
    public static final ScheduledExecutorService executor;
    /**
     * Tasks registered by enqueue, both handed to the pool and waiting; guarded by the instance
     * lock.
     */
    public static final ArrayList queue = new ArrayList();
    /**
     * Key of the task running on the current thread, set and cleared by KeyedTask.run.
     */
    public static final ThreadLocal currentKey = new ThreadLocal();

    static {
        // Pool size is twice the processor count, for example 4 cores give 8 threads.
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        Intrinsics.checkNotNullExpressionValue(newScheduledThreadPool, "newScheduledThreadPool(...)");
        scheduler = newScheduledThreadPool;
        // executor and scheduler refer to the same pool.
        executor = scheduler;
    }

    public final synchronized void cancelUntagged() {
        // Walks the list from the end, so a removal doesn't shift entries that are still to be
        // visited.
        int size = queue.size() - 1;
        while (size >= 0) {
            int i = size - 1;
            Object obj = queue.get(size);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            KeyedTask keyedTask = (KeyedTask) obj;
            if ("".equals(keyedTask.tag)) {
                // A scheduled task is cancelled with interruption. If it hasn't begun, marking it
                // started keeps run() from executing it, and onFinished removes it and promotes
                // its same-key successor.
                Future future = keyedTask.future;
                if (future != null) {
                    future.cancel(true);
                    if (!keyedTask.started.getAndSet(true)) {
                        keyedTask.onFinished();
                    }
                } else if (!keyedTask.queued) {
                    queue.remove(size);
                }
            }
            size = i;
        }
    }

    public final synchronized void enqueue(KeyedTask keyedTask) {
        boolean z;
        Object obj = null;
        Future<?> scheduleWithFixedDelay = null;
        String str = keyedTask.key;
        // A task whose key is already queued waits instead of being scheduled.
        if (str != null) {
            Iterator it = queue.iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    KeyedTask keyedTask2 = (KeyedTask) obj;
                    if (keyedTask2.queued && str.equals(keyedTask2.key)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
        }
        // When none is found, this task goes to the pool, delayed by delayMillis when that is
        // positive.
        if (obj == null) {
            keyedTask.queued = true;
            long j = keyedTask.delayMillis;
            ScheduledExecutorService scheduledExecutorService = executor;
            if (j > 0) {
                if (scheduledExecutorService != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    scheduleWithFixedDelay = scheduledExecutorService.schedule(keyedTask, j, TimeUnit.MILLISECONDS);
                } else {
                    throw new IllegalArgumentException("The executor set does not support scheduling");
                }
            } else {
                if (scheduledExecutorService != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    scheduleWithFixedDelay = scheduledExecutorService.submit(keyedTask);
                } else {
                    scheduledExecutorService.execute(keyedTask);
                    scheduleWithFixedDelay = null;
                }
            }
        }
        // Registers the task with its future unless a pool thread has already started it; a
        // waiting task is registered with a null future.
        if ((keyedTask.tag != null || keyedTask.key != null) && !keyedTask.started.get()) {
            keyedTask.future = scheduleWithFixedDelay;
            queue.add(keyedTask);
        }
    }
}
