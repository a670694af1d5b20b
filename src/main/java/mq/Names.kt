package mq

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/*
 * kotlin-reflect's Name, FqName and ClassId under the names app.actions.DispatchLambda (kinds 1, 2 and 9) uses:
 * thin wrappers that hand each call on to the real class.
 */

/** A simple name (kotlin-reflect Name). */
class f_2(@JvmField val name: Name) {
    override fun equals(other: Any?) = other is f_2 && other.name == name
    override fun hashCode() = name.hashCode()
    override fun toString() = name.toString()
}

/** A dotted name (kotlin-reflect FqName): b() its text, d() whether it is the root, e() its parent. */
class c_2(@JvmField val fqName: FqName) {
    fun b(): String = fqName.asString()
    fun d(): Boolean = fqName.isRoot
    fun e(): c_2 = c_2(fqName.parent())
    override fun equals(other: Any?) = other is c_2 && other.fqName == fqName
    override fun hashCode() = fqName.hashCode()
    override fun toString() = fqName.toString()
}

/** A class id (kotlin-reflect ClassId): b the class name relative to its package, c whether it is local. */
class b_2(@JvmField val classId: ClassId) {
    constructor(packageName: c_2, simpleName: f_2) : this(ClassId(packageName.fqName, simpleName.name))

    @JvmField val b: c_2 = c_2(classId.relativeClassName)
    @JvmField val c: Boolean = classId.isLocal

    /** The id of the class [name] nested in this one. */
    fun d(name: f_2): b_2 = b_2(classId.createNestedClassId(name.name))
    fun g(): c_2 = c_2(classId.packageFqName)
    fun h(): c_2 = c_2(classId.relativeClassName)
    override fun equals(other: Any?) = other is b_2 && other.classId == classId
    override fun hashCode() = classId.hashCode()
    override fun toString() = classId.toString()
}
