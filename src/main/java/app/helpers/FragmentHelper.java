package app.helpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Collection;
import java.util.Iterator;

/**
 * Small static helpers the shrinker gathered into one class: string building, set filling,
 * fragment transactions and the error thrown for an element that can never be there. The first
 * commit names it fragments/helpers/c2/helper/app.helper/formats/fragment/util FragmentHelper as
 * well; all point here.
 */
public final class FragmentHelper {
    /** Barcode format names, numbered from 1. */
    private static final String[] FORMAT_NAMES = {
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13",
        "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E",
        "UPC_EAN_EXTENSION"
    };

    private FragmentHelper() {
    }

    /** Appends value then suffix to builder and returns the whole text. */
    public static String appendSuffix(String suffix, Object value, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendToString(Object value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildOutputPath(Object value, String suffix, StringBuilder builder) {
        return appendToString(value, suffix, builder);
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return appendToString(value, suffix, builder);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildMessage(Object value, String prefix) {
        return prefix + value;
    }

    public static String formatName(int format) {
        return format >= 1 && format <= FORMAT_NAMES.length ? FORMAT_NAMES[format - 1] : "null";
    }

    public static <T> void addAll(Collection<T> collection, T a, T b, T c, T d) {
        collection.add(a);
        collection.add(b);
        collection.add(c);
        collection.add(d);
    }

    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager unused) {
        return manager.beginTransaction();
    }

    public static FragmentTransaction createTransaction(FragmentManager manager, FragmentManager unused) {
        return manager.beginTransaction();
    }

    /** Takes the element that cannot be there and gives the error to throw for it. */
    public static RuntimeException unexpectedEntry(Iterator<?> iterator) {
        iterator.next();
        return new ClassCastException();
    }

    public static RuntimeException newIteratorException(Iterator<?> iterator) {
        return unexpectedEntry(iterator);
    }

    public static RuntimeException unexpectedItem(Iterator<?> iterator) {
        return unexpectedEntry(iterator);
    }
}
