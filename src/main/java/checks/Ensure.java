package checks;

/** The dialer's assertions: a failed one throws AssertionError. */
public final class Ensure {

    private Ensure() {
    }

    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new AssertionError("Null reference");
        }
        return reference;
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    public static AssertionError fail() {
        throw new AssertionError("Fail");
    }
}
