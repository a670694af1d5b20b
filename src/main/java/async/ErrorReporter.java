package async;

/**
 * Told when background work fails.
 */
public interface ErrorReporter {
    void onUpdateFailed(Throwable throwable);
}
