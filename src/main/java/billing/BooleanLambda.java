/*
 * A one-argument Kotlin function object that unboxes a Boolean argument and returns Unit; the four
 * shared instances differ only in the ordinal stored when they are built.
 */
package billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanLambda extends Lambda implements Function1 {
    /**
     * Holds the constructor's second argument, not the arity passed to super, and invoke switches
     * on it.
     */
    public final int arity;

    public static final BooleanLambda FIRST = new BooleanLambda(1, 0);
    public static final BooleanLambda SECOND = new BooleanLambda(1, 1);
    public static final BooleanLambda THIRD = new BooleanLambda(1, 2);
    public static final BooleanLambda FOURTH = new BooleanLambda(1, 3);

    public BooleanLambda(int arity, int ord) {
        super(arity);
        this.arity = ord;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit ret = null;
        // A non-Boolean argument throws ClassCastException before the switch, and each ordinal
        // yields Unit.
        boolean val = ((Boolean)p1).booleanValue();
        switch (arity) {
            case 0: {
                ret = Unit.INSTANCE;
                break;
            }
            case 1: {
                ret = Unit.INSTANCE;
                break;
            }
            case 2: {
                ret = Unit.INSTANCE;
            }
            default: {
                ret = Unit.INSTANCE;
                break;
            }
        }
        return ret;
    }
}
