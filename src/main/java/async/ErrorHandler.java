package async;

import app.logging.Log2;
import io.reactivex.functions.Consumer;

/**
 * Logs a failed background request under the step that failed: kind 4 while a shared short link
 * is resolved (the failure then goes on to DeepLinkHandler's error path).
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log2.log(5, "ErrorHandler", "request failed (step " + kind + "): " + error);
    }
}
