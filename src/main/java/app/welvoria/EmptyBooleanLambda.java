/*
 * Four shared Function1 instances that take a Boolean, do nothing with it and return
 * Unit.INSTANCE. SignInResultListener passes NO_OP_FIRST as the callback argument of
 * ViewFinder.showMessage.
 */
package app.welvoria;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyBooleanLambda extends Lambda implements Function1 {
    /**
     * Each constant has arity 1 and its own variant; every variant behaves the same.
     */
    public static final EmptyBooleanLambda NO_OP_FIRST = new EmptyBooleanLambda(1, 0);

    public static final EmptyBooleanLambda NO_OP_SECOND = new EmptyBooleanLambda(1, 1);
    public static final EmptyBooleanLambda NO_OP_THIRD = new EmptyBooleanLambda(1, 2);

    public static final EmptyBooleanLambda NO_OP_FOURTH = new EmptyBooleanLambda(1, 3);

    public final int variant;

    public EmptyBooleanLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every branch unboxes the argument, so a non-Boolean throws ClassCastException and null
        // throws NullPointerException.
        switch (variant) {
            case 0: {
                ((Boolean) p0).booleanValue();
                break;
            }
            case 1: {
                ((Boolean) p0).booleanValue();
                break;
            }
            case 2: {
                ((Boolean) p0).booleanValue();
                break;
            }
            default: {
                ((Boolean) p0).booleanValue();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
