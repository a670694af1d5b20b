@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package reflectimpl

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.toJavaClass as descriptorJavaClass

/** Hands on to kotlin-reflect's own helpers (kotlin.reflect.jvm.internal util). */
object ReflectionUtils {

    @JvmStatic
    fun toJavaClass(descriptor: ClassDescriptor): Class<*>? = descriptor.descriptorJavaClass()
}
