package pending;

import future.ResultFuture;

/**
 * Counts down the parts still to finish; the last one completes future. Changed under lock; once
 * cancelled nothing changes.
 */
public final class PendingCounter {
    public final Object lock = new Object();
    public final ResultFuture future = new ResultFuture();
    public int remaining;
    public boolean cancelled;

    public PendingCounter(int remaining) {
        this.remaining = remaining;
    }

    public void complete() {
        future.set(null);
    }

    public void fail(Throwable error) {
        future.setException(error);
    }
}
