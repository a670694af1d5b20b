package proto.messages;

/** Path, URL and message texts joined from parts. */
public final class FileUtils {
    private FileUtils() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** root + name + extension, e.g. "/sdcard/" + "RingtoneTemp" + ".mp3". */
    public static String joinWithExtension(String root, String name, String extension) {
        return root + name + extension;
    }

    /** url + "&key=" + value. */
    public static String appendParam(String url, String param, String value) {
        return url + param + value;
    }

    /** A builder holding first, the number, then second: ("size=", " offset=", 10) gives "size=10 offset=". */
    public static StringBuilder startBuilder(String first, String second, long number) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(number);
        builder.append(second);
        return builder;
    }
}
