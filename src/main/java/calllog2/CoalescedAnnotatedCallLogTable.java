/*
 * URI and five-column projection for the coalesced call log: the base columns, then call count and
 * formatted number.
 */
package calllog2;

import android.net.Uri;

import java.util.Arrays;

public abstract class CoalescedAnnotatedCallLogTable implements AnnotatedCallLogColumns {

    public static final Uri COALESCED_URI = Uri.withAppendedPath(AnnotatedCallLogAuthority.CONTENT_URI, "CoalescedAnnotatedCallLog");
    public static final String[] PROJECTION;

    static {
        final String[] coalescedColumns = {
                "number_calls",
                "formatted_number"
        };
        final String[] selectColumns = AnnotatedCallLogColumns.BASE_PROJECTION;
        final String[] projection = Arrays.copyOf(selectColumns, selectColumns.length + 2);
        // The target offset 3 equals the base column count and fills the two null slots that
        // copyOf added; a longer base would have its extra columns overwritten.
        System.arraycopy(coalescedColumns, 0, projection, 3, 2);
        PROJECTION = projection;
    }
}
