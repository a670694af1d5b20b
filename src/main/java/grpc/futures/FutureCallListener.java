package grpc.futures;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.Status;

/**
 * Listener of a unary call that completes its future: with the one response when the call closes
 * OK, else with the closing status as the error.
 */
public final class FutureCallListener extends ClientCall.Listener {
    private final GrpcFuture future;
    private Object response;

    public FutureCallListener(GrpcFuture future) {
        this.future = future;
    }

    @Override
    public void onMessage(Object message) {
        if (response != null) {
            throw Status.INTERNAL.withDescription("More than one value received for unary call").asRuntimeException();
        }
        response = message;
    }

    @Override
    public void onClose(Status status, Metadata trailers) {
        if (!status.isOk()) {
            future.fail(status.asRuntimeException(trailers));
        } else if (response == null) {
            future.fail(Status.INTERNAL.withDescription("No value received for unary call").asRuntimeException(trailers));
        } else {
            future.complete(response);
        }
    }
}
