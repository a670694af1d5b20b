package app.search;

import java.util.ArrayList;

import app.phone.T9Keypad;
import app.phone.T9Matcher;

/**
 * Matches names against dialpad digits: each letter stands for its dialpad key ("Ann" is 266).
 */
public final class DialpadMatcher {
    private static final T9Keypad KEYPAD = new T9Keypad();

    private DialpadMatcher() {
    }

    /** The dialpad key of a letter; digits and other characters stay as they are. */
    public static char toDialpadDigit(char c) {
        char mapped = KEYPAD.mapChar(c);
        if (mapped >= 'a' && mapped <= 'z') {
            return T9Keypad.letterDigits[mapped - 'a'];
        }
        return mapped;
    }

    /** The name with every letter replaced by its dialpad key. */
    public static String toDialpadDigits(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            sb.append(toDialpadDigit(name.charAt(i)));
        }
        return sb.toString();
    }

    /** Only the digits of the text. */
    public static String normalize(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Whether the digits occur in the name's dialpad form, or match its word starts. */
    public static boolean matches(String query, String name) {
        if (name == null) {
            return false;
        }
        String digits = normalize(query);
        if (!digits.isEmpty() && normalize(toDialpadDigits(name)).contains(digits)) {
            return true;
        }
        return new T9Matcher(query).matchPartial(name, query, new ArrayList());
    }
}
