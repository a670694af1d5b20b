package pr;

import kotlin.text.StringsKt;

/**
 * Thin adapter under the name the callers use: the members of kotlin.text.StringsKt (the
 * StringsJVM part) they call.
 */
public final class q_2 {
    private q_2() {
    }

    /** equals(other, ignoreCase) */
    public static boolean J(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** replace(oldValue, newValue, ignoreCase) */
    public static String M(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /** replace(oldChar, newChar) */
    public static String N(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean P(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
