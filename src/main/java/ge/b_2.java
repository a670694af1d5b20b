package ge;

/** String helpers of app.core.ServiceHelper (kind 20): q joins three parts into one message. */
public final class b_2 {
    private b_2() {
    }

    public static String q(String first, String second, String third) {
        return first + second + third;
    }
}
