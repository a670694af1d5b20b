/*
 * Shared columns; BASE_PROJECTION selects row ID, timestamp and contact name, in that order.
 */
package calllog2;

import android.provider.BaseColumns;

public interface AnnotatedCallLogColumns extends BaseColumns {

    String[] BASE_PROJECTION = {
            BaseColumns._ID,
            "timestamp",
            "contact_name"
    };
}
