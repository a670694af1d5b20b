package grpc.futures;

import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import messages.RequestMessage;

import rpc.CallHeaders;
import rpc.CallStatus;
import rpc.CallStatusException;
import rpc.CallStatusRuntimeException;
import rpc.RpcCall;

public abstract class GrpcFutures {
    public static final Logger logger = Logger.getLogger(GrpcFutures.class.getName());

    /**
     * Starts a unary call: listener and empty headers first, then the one message and half-close.
     * If sending fails, the call is cancelled and the error rethrown, wrapped only when checked.
     */
    public static GrpcFuture startCall(RpcCall call, RequestMessage message) {
        GrpcFuture future = new GrpcFuture(call);
        call.start(new FutureCallListener(future), new CallHeaders());
        call.request(2);
        try {
            call.sendMessage(message);
            call.halfClose();
            return future;
        } catch (Throwable e) {
            call.cancel(null, e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static Object getUnchecked(GrpcFuture future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restore the interrupt flag before reporting the wait as CANCELLED.
            Thread.currentThread().interrupt();
            throw CallStatus.CANCELLED.withCause(e).asRuntimeException();
        } catch (ExecutionException e2) {
            // Look through the cause chain for a status error
            Throwable cause = e2;
            while (cause != null) {
                if (cause instanceof CallStatusException) {
                    CallStatusException statusException = (CallStatusException) cause;
                    // Only the runtime variant's headers are carried over; here null is passed.
                    throw new CallStatusRuntimeException(statusException.status, null);
                } else if (cause instanceof CallStatusRuntimeException) {
                    CallStatusRuntimeException runtimeException = (CallStatusRuntimeException) cause;
                    throw new CallStatusRuntimeException(runtimeException.status, runtimeException.headers);
                } else {
                    cause = cause.getCause();
                }
            }
            // No status anywhere in the chain: report UNKNOWN with the whole execution error as
            // cause.
            throw CallStatus.UNKNOWN.withCause(e2).asRuntimeException();
        }
    }
}
