/*
 * Kotlin one-argument function that casts its argument to ArrayList, rejects null and returns the
 * same list unchanged.
 */
package videolist;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrayListIdentity extends Lambda implements Function1 {
    /**
     * Shared instance; the 1 given to Lambda is its arity.
     */
    public static final ArrayListIdentity instance = new ArrayListIdentity(1);

    public ArrayListIdentity(int arg) {
        super(arg);
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayList it = (ArrayList) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
