/*
 * URI of the uncoalesced annotated call log: the provider root with the AnnotatedCallLog path
 * segment appended.
 */
package calllog2;

import android.net.Uri;

public abstract class AnnotatedCallLogTable implements AnnotatedCallLogColumns {
    public static final Uri ANNOTATED_CALL_LOG_URI = Uri.withAppendedPath(AnnotatedCallLogAuthority.CONTENT_URI, "AnnotatedCallLog");
}
