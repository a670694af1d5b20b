/*
 * Takes a non-null Retrofit response, discards it and returns Unit; a shared instance of arity 1
 * is exposed for reuse.
 */
package work.tasks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;

public final class IgnoreResultCallback extends Lambda implements Function1 {
    public static final IgnoreResultCallback instance = new IgnoreResultCallback(1);

    @Override
    public final Object invoke(Object value) {
        Response it = (Response) value;
        // Only a null response is rejected; anything else is ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public IgnoreResultCallback(int arity) {
        super(arity);
    }
}
