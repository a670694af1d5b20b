package async;

/**
 * Runs a presenter's work on one input (kind 0) and hands the result, or the failure, to the
 * presenter's listeners on the main thread.
 */
public final class StatusPresenterTask implements Runnable {
    public final StatusPresenter presenter;
    public final Object input;
    public final int kind;

    public StatusPresenterTask(StatusPresenter presenter, Object input, int kind) {
        this.presenter = presenter;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Object output = presenter.worker.doInBackground(input);
            if (presenter.successListener != null) {
                presenter.mainHandler.post(() -> presenter.successListener.onSuccess(output));
            }
        } catch (Throwable throwable) {
            if (presenter.errorReporter != null) {
                presenter.mainHandler.post(() -> presenter.errorReporter.onUpdateFailed(throwable));
            } else {
                throw new RuntimeException(throwable);
            }
        }
    }
}
