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
}
