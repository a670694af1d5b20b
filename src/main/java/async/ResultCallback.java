package async;

/**
 * Runs a presenter's background work: at once on the parallel executor, or debounced on the
 * scheduler (only the last request within a short wait runs).
 */
public interface ResultCallback {
    void postOnExecutor(Object input);

    void scheduleTask(Boolean input);
}
