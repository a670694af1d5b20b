package app.phone;

import java.text.Normalizer;

/**
 * The dialpad's letter map for smart dial (Latin letters): a character is brought to its plain
 * lower-case letter or digit, and letters map to the dialpad digit that carries them.
 */
public final class T9Keypad {
    /** Dialpad digit of each letter 'a'..'z'. */
    public static final char[] letterDigits = {
            '2', '2', '2', '3', '3', '3', '4', '4', '4', '5', '5', '5', '6',
            '6', '6', '7', '7', '7', '7', '8', '8', '8', '9', '9', '9', '9'};

    /** Lower-cases a letter and drops its accent (e.g. 'É' -> 'e'); other characters stay. */
    public char mapChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return (char) (c + ('a' - 'A'));
        }
        if (c > 127) {
            String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
            char first = Character.toLowerCase(base.charAt(0));
            if (first >= 'a' && first <= 'z') {
                return first;
            }
        }
        return c;
    }

    /** Whether the character is on the dialpad after mapChar: a letter a-z or a digit. */
    public boolean isMapped(char c) {
        return (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
    }
}
