package app.holder;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Small static helpers the shrinker gathered into one class: dialog argument bundles, list-row
 * inflation, string joining, and the error a failed Rx subscribe throws.
 */
public class BundleFactory {

    public BundleFactory() {
    }

    /** A dialog's arguments: the layout under resKey and the negative label under negativeKey. */
    public static Bundle createBundle(int layoutRes, String resKey, String negativeKey, String negative) {
        Bundle bundle = new Bundle();
        bundle.putInt(resKey, layoutRes);
        bundle.putString(negativeKey, negative);
        return bundle;
    }

    public static Bundle create(int layoutRes, String resKey, String negativeKey, String negative) {
        return createBundle(layoutRes, resKey, negativeKey, negative);
    }

    public static Bundle newArgsBundle(int layoutRes, String resKey, String negativeKey, String negative) {
        return createBundle(layoutRes, resKey, negativeKey, negative);
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String fileName(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static String buildFileName(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static String buildMessage(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    /** text without its last count characters, from start. */
    public static String trimEnd(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }

    public static void close(Cursor cursor) {
        cursor.close();
    }

    /**
     * What a subscribe that failed with other than a NullPointerException throws: fatal errors
     * go straight up, the error goes to RxJavaPlugins, and a NullPointerException with the
     * message and that cause is returned to throw.
     */
    public static NullPointerException wrapFailure(Throwable error, String message, Throwable cause) {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(cause);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }

    public static NullPointerException wrapError(Throwable error, String message, Throwable cause) {
        return wrapFailure(error, message, cause);
    }

    public static NullPointerException wrapThrowable(Throwable error, String message, Throwable cause) {
        return wrapFailure(error, message, cause);
    }

    public static NullPointerException m(Throwable error, String message, Throwable cause) {
        return wrapFailure(error, message, cause);
    }
}
