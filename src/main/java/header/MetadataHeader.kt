// The values read from a class's Kotlin metadata annotation (MultiDispatchHandler as its
// annotation visitor: "k", "mv", "xs", "xi" set here; "d1" and "d2" are string arrays read by
// ConstantResolver).
package header

import app.dispatch.MultiDispatchHandler
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import lookup.CallableSource

/** The header fields as read so far; a field stays at its default while its key is missing. */
class MetadataHeader {
    @JvmField
    var kind: KotlinClassHeader.Kind = KotlinClassHeader.Kind.UNKNOWN

    @JvmField
    var metadataVersion: IntArray? = null

    @JvmField
    var extraString: String? = null

    @JvmField
    var extraInt: Int? = null

    /** "d1": the serialized metadata. */
    @JvmField
    var data: Array<String>? = null

    /** "d2": the string table. */
    @JvmField
    var strings: Array<String>? = null
}

/** Collects the strings of array "d1" (index 0) or "d2" (index 1) and stores them in the header when the array ends. */
class ConstantResolver(@JvmField val handler: MultiDispatchHandler, @JvmField val index: Int) : CallableSource {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) {
            values.add(value)
        }
    }

    override fun visitEnd() {
        val header = handler.target as MetadataHeader
        if (index == 0) {
            header.data = values.toTypedArray()
        } else {
            header.strings = values.toTypedArray()
        }
    }
}
