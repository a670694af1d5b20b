package app.ui.callbacks;

/**
 * Eight shared instances, ZERO to SEVEN, all with arity 1. Every index does the same thing: unbox
 * a Boolean and return kotlin.Unit.INSTANCE. A non-Boolean throws ClassCastException, and null throws
 * NullPointerException.
 */
public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnitLambda FIVE;
    public static final UnitLambda FOUR;
    public static final UnitLambda ONE;
    public static final UnitLambda SEVEN;
    public static final UnitLambda SIX;
    public static final UnitLambda THREE;
    public static final UnitLambda TWO;
    public static final UnitLambda ZERO;
    public final int index;

    static {
        int arity = 1;
        ZERO = new UnitLambda(arity, 0);
        ONE = new UnitLambda(arity, 1);
        TWO = new UnitLambda(arity, 2);
        THREE = new UnitLambda(arity, 3);
        FOUR = new UnitLambda(arity, 4);
        FIVE = new UnitLambda(arity, 5);
        SIX = new UnitLambda(arity, 6);
        SEVEN = new UnitLambda(arity, 7);
    }

    public UnitLambda(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes outside 0–6 fall to default, which behaves the same as every listed index.
        switch (this.index) {
            case 0:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 5:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            case 6:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                return kotlin.Unit.INSTANCE;
        }
    }

    /** The action of a "Something went wrong" message; it does nothing more (initialised after ZERO). */
    public static final UnitLambda MESSAGE_CALLBACK = ZERO;
}
