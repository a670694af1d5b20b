package grpc.futures;

import concurrent.BaseFuture;
import rpc.RpcCall;

/**
 * Future of a unary call; cancelling the future cancels the call.
 */
public final class GrpcFuture extends BaseFuture {
    /**
     * Held so that cancelling the future also cancels this call.
     */
    public final RpcCall call;

    public GrpcFuture(RpcCall call) {
        this.call = call;
    }

    @Override
    public final void onCancelled() {
        call.cancel("GrpcFuture was cancelled", null);
    }
}
