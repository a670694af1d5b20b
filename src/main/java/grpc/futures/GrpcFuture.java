package grpc.futures;

import com.google.common.util.concurrent.AbstractFuture;
import io.grpc.ClientCall;

/**
 * Future of a unary call; cancelling the future cancels the call.
 */
public final class GrpcFuture extends AbstractFuture {
    /**
     * Held so that cancelling the future also cancels this call.
     */
    public final ClientCall call;

    public GrpcFuture(ClientCall call) {
        this.call = call;
    }

    @Override
    protected final void interruptTask() {
        call.cancel("GrpcFuture was cancelled", null);
    }

    /** Completes the future with the call's one response. */
    public boolean complete(Object response) {
        return set(response);
    }

    /** Fails the future with the call's error. */
    public boolean fail(Throwable error) {
        return setException(error);
    }
}
