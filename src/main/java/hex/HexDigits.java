package hex;

/** Reads one hexadecimal digit. */
public final class HexDigits {
    private HexDigits() {
    }

    /** The value 0..15 of c ('0'-'9', 'a'-'f', 'A'-'F'); anything else throws IllegalArgumentException. */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
