// The visitor roles of an annotation's arguments (MultiDispatchHandler reads the Kotlin metadata
// annotation into header.MetadataHeader).
package lookup

import builders.CopyBuilder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/** Visits the named arguments of one annotation. */
interface ClassLookup {
    /** A nested annotation argument: its visitor, or null to skip it. */
    fun findMember(classRef: ClassId, identifier: Name): ClassLookup?

    /** A class literal argument. */
    fun setAnnotation(identifier: Name, typeInfo: ClassLiteralValue)

    /** A constant argument (number, string, array of primitives). */
    fun visitValue(identifier: Name, value: Any?)

    /** The visitor as the builder it also is. */
    fun asBuilder(): CopyBuilder

    /** An enum entry argument. */
    fun onVisit(identifier: Name, classRef: ClassId, identifier2: Name)

    /** An array argument: the visitor of its elements, or null to skip it. */
    fun resolveCallable(identifier: Name): CallableSource?
}

/** Visits the elements of one array argument. */
interface CallableSource {
    fun visit(value: Any?)

    fun visitEnd()
}
