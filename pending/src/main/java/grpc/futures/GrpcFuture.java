package grpc.futures;

import concurrent.BaseFuture;
import io.grpc.ClientCall;

/**
 * Future of a unary call; cancelling the future cancels the call.
 */
public final class GrpcFuture extends BaseFuture {
    /**
     * Held so that cancelling the future also cancels this call.
     */
    public final ClientCall call;

    public GrpcFuture(ClientCall call) {
        this.call = call;
    }

    @Override
    public final void onCancelled() {
        call.cancel("GrpcFuture was cancelled", null);
    }
}
