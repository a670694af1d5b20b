/*
 * A Kotlin one-argument function singleton that casts its argument to Boolean, discards the value
 * and returns Unit, acting as a no-op callback.
 */
package answer.sms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanConsumer extends Lambda implements Function1 {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public BooleanConsumer(int arity) {
        super(arity);
    }
}
