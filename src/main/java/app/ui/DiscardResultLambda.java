/*
 * One-argument Kotlin function that unboxes a Boolean argument and returns Unit whatever that
 * value is. The two shared instances differ only in variant and behave alike.
 */
package app.ui;

public final class DiscardResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DiscardResultLambda DISCARD_ONE;
    public static final DiscardResultLambda DISCARD_ZERO;
    public final int variant;

    static {
        // Both constants are built once at class load, with arity 1 and variants 0 and 1.
        DiscardResultLambda discardZero = new DiscardResultLambda(1, 0);
        DISCARD_ZERO = discardZero;
        DiscardResultLambda discardOne = new DiscardResultLambda(1, 1);
        DISCARD_ONE = discardOne;
    }

    public DiscardResultLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // A non-Boolean argument fails the cast, and a null argument fails the unboxing.
            case 0:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
        }
    }
}
