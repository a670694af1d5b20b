package network;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/** A future for one Retrofit call: cancelling the future cancels the call. */
public final class CallFuture<T> extends CompletableFuture<T> {
    private final Call<?> call;

    public CallFuture(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
