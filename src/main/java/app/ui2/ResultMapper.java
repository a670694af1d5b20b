/*
 * Function1 with six preset instances, each created with arity 1 and a kind that selects what
 * invoke does. The presets are built once when the class loads and hold no state besides kind, so
 * the same instance can be reused anywhere.
 */
package app.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultMapper extends Lambda implements Function1 {

    public static final ResultMapper FROM_LIST = new ResultMapper(1, 0);
    public static final ResultMapper FROM_STRING = new ResultMapper(1, 1);
    public static final ResultMapper FLAG_TWO = new ResultMapper(1, 2);
    public static final ResultMapper FLAG_THREE = new ResultMapper(1, 3);
    public static final ResultMapper FLAG_FOUR = new ResultMapper(1, 4);
    public static final ResultMapper FLAG_FIVE = new ResultMapper(1, 5);
    /**
     * 0 to 5 for the presets; any other value takes the default branch, the same as 5.
     */
    public final int kind;

    /**
     * n is the arity passed to Lambda, and every preset uses 1.
     */
    public ResultMapper(int n, int kind) {
        super(n);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds 0 and 1 wrap a non-null List or String in an Observable of it. Kinds 2 to 5 only unbox a
        // Boolean, so a null input throws there, and then return Unit.
        switch (kind) {
            case 0: {
                List list = (List) input;
                // A null input throws here, before Observable.just, which also rejects null.
                Intrinsics.checkNotNullParameter(list, "t");
                return io.reactivex.Observable.just(list);
            }
            case 1: {
                String str = (String) input;
                Intrinsics.checkNotNullParameter(str, "t");
                return io.reactivex.Observable.just(str);
            }
            case 2: {
                ((Boolean) input).booleanValue();
                return Unit.INSTANCE;
            }
            case 3: {
                ((Boolean) input).booleanValue();
                return Unit.INSTANCE;
            }
            case 4: {
                ((Boolean) input).booleanValue();
                return Unit.INSTANCE;
            }
            default:
                ((Boolean) input).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
