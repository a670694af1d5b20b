package ge;

/** String helpers of app.core.ServiceHelper (kind 20): q joins three parts into one message. */
public final class MessageStrings {
    private MessageStrings() {
    }

    public static String q(String first, String second, String third) {
        return first + second + third;
    }
}
