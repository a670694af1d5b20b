package text;

/** Message texts built from a prefix and a value. */
public final class Texts {
    private Texts() {
    }

    /** prefixed(7, "Invalid view type: ") gives "Invalid view type: 7". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
