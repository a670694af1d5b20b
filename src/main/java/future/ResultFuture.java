package future;

import com.google.common.util.concurrent.ListenableFuture;

import futures.CancelledState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: with a value, an error or the outcome of another future.
 * state is null while pending, a FailedResult after an error, a CancelledState after cancel, else
 * the value (NULL_VALUE stands for null).
 */
public final class ResultFuture implements ListenableFuture<Object> {
    private static final Object NULL_VALUE = new Object();

    public volatile Object state;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value == null ? NULL_VALUE : value);
    }

    /** Completes with the foreground information a worker gave. */
    public boolean setForeground(Object info) {
        return set(info);
    }

    public boolean setException(Throwable error) {
        return complete(new FailedResult(error));
    }

    /** Completes with the outcome of future once it is done. */
    public boolean setFuture(final ListenableFuture<?> future) {
        if (state != null) {
            return false;
        }
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                complete(new CancelledState(false));
            } catch (Throwable e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object newState) {
        List<Runnable> toRun;
        synchronized (this) {
            if (state != null) {
                return false;
            }
            state = newState;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (state == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return state instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return state != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (state == null) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (state == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        Object s = state;
        if (s instanceof CancelledState) {
            throw new CancellationException();
        }
        if (s instanceof FailedResult) {
            throw new ExecutionException(((FailedResult) s).cause);
        }
        return s == NULL_VALUE ? null : s;
    }
}
