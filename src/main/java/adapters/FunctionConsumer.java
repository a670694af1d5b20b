package adapters;

import kotlin.jvm.functions.Function1;

/**
 * An RxJava Consumer (2 or 3) that hands each value to a callback function. The kind tells the
 * call sites apart (4/10: the banner ads' pixel-hit subscribe, 18-20: the short-link steps); every
 * kind does the same.
 */
public final class FunctionConsumer implements io.reactivex.functions.Consumer<Object>, io.reactivex.rxjava3.functions.Consumer<Object> {
    public final Function1<Object, ?> function;
    public final int kind;

    @SuppressWarnings("unchecked")
    public FunctionConsumer(Function1<?, ?> function, int kind) {
        this.function = (Function1<Object, ?>) function;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
