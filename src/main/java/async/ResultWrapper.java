package async;

/**
 * Hands a finished piece of background work's result to the presenter's success listener (kind 1:
 * on the thread that runs it, the main thread when posted there).
 */
public final class ResultWrapper implements Runnable {
    public final StatusPresenter presenter;
    public final Object result;
    public final int kind;

    public ResultWrapper(StatusPresenter presenter, Object result, int kind) {
        this.presenter = presenter;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (presenter.successListener != null) {
            presenter.successListener.onSuccess(result);
        }
    }
}
