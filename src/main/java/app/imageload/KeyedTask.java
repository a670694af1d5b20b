/*
 * Base for runnables whose body runs at most once per instance, with tasks that share a key run
 * one after another. run() marks the task started, puts its key in a thread-local while execute()
 * runs, and then onFinished removes the task from TaskExecutor's shared list and passes the first
 * waiting task with the same key back to TaskExecutor.enqueue. The list and its lock are
 * TaskExecutor's static state, so subclasses only implement execute().
 */
package app.imageload;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedTask implements Runnable {
    public final String key;
    public final String tag;
    public final long startTime = 0;
    public long delayMillis = 0;
    /**
     * Guards the once-only body; cancelUntagged also sets it so that a cancelled task's body never
     * runs.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * Set by enqueue when the task is handed to the pool rather than left waiting behind a
     * same-key task.
     */
    public boolean queued = false;
    /**
     * Pool handle stored by enqueue; it stays null for a task that is waiting.
     */
    public Future future = null;

    public abstract void execute();

    /**
     * Note the order: the first argument is the tag and the second is the key.
     */
    public KeyedTask(String str, String str2) {
        this.tag = str;
        this.key = str2;
    }

    public final void onFinished() {
        KeyedTask keyedTask;
        String str = this.key;
        // A task with neither tag nor key is never added to the shared list, so there is nothing
        // to clean up.
        if (this.tag != null || str != null) {
            // Clears the thread-local key that run() set.
            TaskExecutor.currentKey.set(null);
            synchronized (TaskExecutor.instance) {
                TaskExecutor.queue.remove(this);
                // Hand over to the next waiting task that shares this key.
                if (str != null) {
                    TaskExecutor taskExecutor = TaskExecutor.instance;
                    ArrayList arrayList = TaskExecutor.queue;
                    int size = arrayList.size();
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            keyedTask = null;
                            break;
                        } else {
                            if (Intrinsics.areEqual(str, ((KeyedTask) arrayList.get(i)).key)) {
                                keyedTask = (KeyedTask) arrayList.remove(i);
                                break;
                            }
                            i++;
                        }
                    }
                    if (keyedTask != null) {
                        long j = keyedTask.delayMillis;
                        if (j != 0) {
                            // With startTime at 0 this computes max(0, 0 - now) = 0, so a delayed
                            // successor is rescheduled with no delay.
                            keyedTask.delayMillis = Math.max(0L, this.startTime - System.currentTimeMillis());
                        }
                        TaskExecutor.instance.enqueue(keyedTask);
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A second run, or a run after cancelUntagged marked the task started, returns at once.
        if (this.started.getAndSet(true)) {
            return;
        }
        try {
            TaskExecutor.currentKey.set(this.key);
            execute();
        } finally {
            // The finally block releases the same-key successor even when execute() throws.
            onFinished();
        }
    }
}
