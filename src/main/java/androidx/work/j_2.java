/*
 * Computes once, at class initialization, the prefixed logger tag held in a, failing fast if
 * Logger.tagWithPrefix returns null.
 */
package androidx.work;

import kotlin.jvm.internal.Intrinsics;

public abstract class j_2 {
    // Log tag for input merging.
    public static final String a;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("InputMerger");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"InputMerger\")");
        a = tagWithPrefix;
    }
}
