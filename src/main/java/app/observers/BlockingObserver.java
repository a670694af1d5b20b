package app.observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import app.logging.Log2;

/**
 * Receives the result of a request whose answer nobody waits for (kind 1: the rating post): the
 * outcome is kept and a failure is logged.
 */
public final class BlockingObserver implements SingleObserver<Object> {
    public final int kind;
    public Object value;
    public Throwable error;

    public BlockingObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
        this.value = value;
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        Log2.e("BlockingObserver.onError", String.valueOf(e));
    }
}
