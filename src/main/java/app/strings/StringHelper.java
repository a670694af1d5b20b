package app.strings;

/**
 * String joining the shrinker gathered into one class. The first commit names it
 * app.text.StringHelper as well.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** prefix followed by value, e.g. (3, "x: ") gives "x: 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
