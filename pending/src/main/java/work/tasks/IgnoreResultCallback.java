package work.tasks;

import app.util.collect.CallbackFunction;
import app.util.collect.Intrinsics;

import app.base.Unit;

import app.network.ApiResponse;

import app.functions.Function1;

/**
 * Discards the API response. Only a null argument fails, in the not-null check.
 */
public final class IgnoreResultCallback extends CallbackFunction implements Function1 {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final IgnoreResultCallback instance = new IgnoreResultCallback(1);

    @Override
    public final Object invoke(Object value) {
        ApiResponse it = (ApiResponse) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public IgnoreResultCallback(int arity) {
        super(arity);
    }
}
