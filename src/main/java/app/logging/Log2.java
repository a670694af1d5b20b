package app.logging;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/** The app's logging helper: a tag, a message and optional format arguments, written to logcat. */
public final class Log2 {
    private static final String TAG = "Dialer";

    private Log2() {
    }

    public static void log(int level, String tag, String msg, Object... args) {
        println(level, tag, msg, args);
    }

    public static void println(int level, String tag, String msg, Object... args) {
        String text = msg == null ? "" : (args == null || args.length == 0 ? msg : String.format(Locale.US, msg, args));
        Log.println(level, TAG, tag + " - " + text);
    }

    public static void log(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(TAG, tag + " - " + msg, t);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logFormatted(String tag, String msg, Object... args) {
        println(Log.WARN, tag, msg, args);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void warning(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + " - " + msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void enterBlock(String block) {
        println(Log.INFO, TAG, "enter " + block);
    }

    public static void logEntry(String block) {
        enterBlock(block);
    }

    public static void trace(String block) {
        enterBlock(block);
    }

    /** HD-codec call icons need a carrier feature that no carrier config here turns on. */
    public static boolean isHdSupported(Context context) {
        return false;
    }

    /** Wi-Fi call icons need a carrier feature that no carrier config here turns on. */
    public static boolean isWifiCallingSupported(Context context) {
        return false;
    }

    public static boolean isUpperCaseAt(int index, String s) {
        char c = s.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    public static String toLowerCase(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append('A' <= c && c <= 'Z' ? (char) (c + 32) : c);
        }
        return sb.toString();
    }
}
