package app.dispatch3;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks handed to it one at a time, in order, on the given executor: the next task starts
 * only when the one before has finished (scheduleNext) or its slot was given back (release, called
 * under lock).
 */
public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable command) {
        synchronized (lock) {
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        synchronized (lock) {
                            if (active == this) {
                                scheduleNext();
                            }
                        }
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /** Starts the next queued task, if any. */
    public void scheduleNext() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }

    /** Gives back the running task's slot so that the next one can start. */
    public void release() {
        synchronized (lock) {
            scheduleNext();
        }
    }
}
