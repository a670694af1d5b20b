package quoting;

import java.util.Locale;

/**
 * The characters and words that a plain (unquoted) scalar may not hold: indicator characters,
 * characters that only travel escaped, and words that would read back as another type.
 */
public final class QuotingRules {
    private static final String INDICATORS = ":#,[]{}&*!|>'\"%@`\\";

    private QuotingRules() {
    }

    /** An ASCII character with a special meaning, which a plain scalar cannot carry. */
    public static boolean isEscapedAscii(char c) {
        return c < 0x80 && INDICATORS.indexOf(c) >= 0;
    }

    /** A control character or a character that is not printable. */
    public static boolean requiresEscape(char c) {
        return c < 0x20 || c == 0x7f || (c >= 0x80 && c < 0xa0) || c == '\ufeff';
    }

    /** A word that reads back as a boolean or null instead of a string. */
    public static boolean isLiteral(String s) {
        switch (s.toLowerCase(Locale.ROOT)) {
            case "true":
            case "false":
            case "yes":
            case "no":
            case "on":
            case "off":
            case "y":
            case "n":
            case "null":
            case "~":
                return true;
            default:
                return false;
        }
    }
}
