package async;

/**
 * The state of a handler that holds nothing yet.
 */
public enum EmptyState {
    INSTANCE
}
