package pr;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Thin adapter under the name the callers use: the members of kotlin.text.StringsKt they call.
 */
public final class i_2 {
    private i_2() {
    }

    /** contains(other, ignoreCase) */
    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOfAny(chars, startIndex, ignoreCase) */
    public static int X(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** The limit check of split: a negative limit is refused. */
    public static void g0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** split(delimiters, limit) */
    public static List<String> h0(CharSequence text, String[] delimiters, int limit) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** split(delimiters, limit); the last argument is the default-argument mask of the call. */
    public static List<String> j0(CharSequence text, String[] delimiters, int limit, int defaults) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** substring(range) */
    public static String l0(CharSequence text, IntRange range) {
        return StringsKt.substring(text, range);
    }

    /** trim() */
    public static CharSequence s0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
