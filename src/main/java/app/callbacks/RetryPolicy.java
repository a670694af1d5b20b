package app.callbacks;

import io.reactivex.functions.Consumer;

/**
 * The success consumer of fire-and-forget server calls (ad click report, video progress): the
 * answer is not used. The kind tells the call sites apart.
 */
public final class RetryPolicy implements Consumer<Object> {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
    }
}
