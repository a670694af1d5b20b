package async;

/** The outcome of an AsyncWork: its value, or the error it threw (then value is null). */
public final class AsyncResult<T> {
    public final T value;
    public final Throwable error;

    public AsyncResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
