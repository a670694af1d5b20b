/*
 * A Kotlin five-argument callback that does nothing and returns Unit; only INSTANCE, built with
 * arity 5, is needed, since the object keeps no state.
 */
package app.ui;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpFunction extends Lambda<Unit> implements Function5<String, String, Number, Integer, Set<String>, Unit> {
    public static final NoOpFunction INSTANCE = new NoOpFunction(5);

    @Override
    public final Unit invoke(String str, String str2, Number l, Integer num, Set<String> set) {
        String str3 = str;
        String str4 = str2;
        // Unboxing the Number makes a null third argument fail here, before the two string checks
        // run.
        l.longValue();
        // Only the two strings are checked for null; the Integer and Set arguments may be null.
        Intrinsics.checkNotNullParameter(str3, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(str4, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public NoOpFunction(int i) {
        super(i);
    }
}
