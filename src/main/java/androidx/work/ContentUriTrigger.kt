/*
 * Pairs a content Uri with a flag. Two instances are equal only when both are exactly
 * ContentUriTrigger and their Uri and flag match, and hashCode uses the same two fields.
 */
package androidx.work

import android.net.Uri

public class ContentUriTrigger(val b: Boolean, val uri: Uri) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (ContentUriTrigger::class.java != other?.javaClass) {
            return false
        }
        other as ContentUriTrigger
        if (uri != other.uri) {
            return false
        }
        return b == other.b
    }

    override fun hashCode(): Int {
        return uri.hashCode() * 31 + b.hashCode()
    }
}
