/*
 * Kotlin one-argument function that casts its argument to ArrayList, rejects null with an
 * exception and hands the same list back.
 */
package videolist;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListIdentity extends Lambda implements Function1 {
    /**
     * Shared instance of arity 1.
     */
    public static final ListIdentity instance = new ListIdentity(1);

    public ListIdentity(int arg) {
        super(arg);
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayList it = (ArrayList) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
