package app.editor.events;

/**
 * Shared single instance that ignores its argument and returns kotlin.Unit.INSTANCE.
 */
public final class BooleanIgnoreLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BooleanIgnoreLambda INSTANCE = new BooleanIgnoreLambda(1);

    @Override
    public final Object invoke(Object value) {
        return kotlin.Unit.INSTANCE;
    }

    public BooleanIgnoreLambda(int arity) {
        super(arity);
    }
}
