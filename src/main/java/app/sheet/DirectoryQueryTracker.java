package app.sheet;

/**
 * Shared state of the caller-info queries started for one number across several directories:
 * how many are still pending and whether a result has been shown; listener receives the one that
 * is shown.
 */
public final class DirectoryQueryTracker {
    public final Object context;
    public final Object listener;
    public int pendingQueries;
    public boolean displayed;

    public DirectoryQueryTracker(Object context, Object listener, int pendingQueries) {
        this.context = context;
        this.listener = listener;
        this.pendingQueries = pendingQueries;
    }
}
