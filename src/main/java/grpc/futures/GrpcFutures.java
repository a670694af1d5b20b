/*
 * Runs a unary gRPC call as a GrpcFuture and reads its result as gRPC status errors. startCall
 * starts the call with a FutureCallListener bound to the future, sends the one request and
 * half-closes. getUnchecked blocks on the future and turns every failure into a
 * StatusRuntimeException.
 */
package grpc.futures;

import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import proto.messages.RequestMessage;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;
import io.grpc.ClientCall;

public abstract class GrpcFutures {
    public static final Logger logger = Logger.getLogger(GrpcFutures.class.getName());

    public static GrpcFuture startCall(ClientCall call, RequestMessage message) {
        GrpcFuture future = new GrpcFuture(call);
        call.start(new FutureCallListener(future), new Metadata());
        // Two messages are requested, so a second response from the server is also delivered to
        // the listener.
        call.request(2);
        try {
            call.sendMessage(message);
            call.halfClose();
            return future;
        } catch (Throwable e) {
            // If sending fails, the call is cancelled with the error as its cause, and the error
            // is rethrown, wrapped in RuntimeException when it is checked.
            call.cancel(null, e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static Object getUnchecked(GrpcFuture future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before failing with CANCELLED, so callers further up
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw Status.CANCELLED.withCause(e).asRuntimeException();
        } catch (ExecutionException e2) {
            // Look through the cause chain for a status error
            Throwable cause = e2;
            // The search starts at the ExecutionException itself; the first StatusException or
            // StatusRuntimeException found is rethrown as a new StatusRuntimeException with its
            // status and trailers. A chain with neither ends in UNKNOWN, with the
            // ExecutionException as the cause.
            while (cause != null) {
                if (cause instanceof StatusException) {
                    StatusException statusException = (StatusException) cause;
                    // Carry the checked variant's trailers over as well.
                    throw new StatusRuntimeException(statusException.getStatus(), statusException.getTrailers());
                } else if (cause instanceof StatusRuntimeException) {
                    StatusRuntimeException runtimeException = (StatusRuntimeException) cause;
                    throw new StatusRuntimeException(runtimeException.getStatus(), runtimeException.getTrailers());
                } else {
                    cause = cause.getCause();
                }
            }
            throw Status.UNKNOWN.withCause(e2).asRuntimeException();
        }
    }
}
