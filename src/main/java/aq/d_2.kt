@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package aq

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

/**
 * A Java package's resolver context (b) and package fragment (c), from which androidx.lifecycle.DispatchFunction
 * kind 1 builds the Kotlin part scopes. kotlin-reflect keeps both private in its JvmPackageScope.
 */
class d_2(@JvmField val b: LazyJavaResolverContext, @JvmField val c: LazyJavaPackageFragment)

/**
 * A Java annotation's descriptor (kotlin-reflect LazyJavaAnnotationDescriptor) under the name app.actions.DispatchLambda
 * kind 9 uses: g whether it is a type-use annotation that is newly supported.
 */
open class f_2(@JvmField val descriptor: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor) {
    @JvmField val g: Boolean = descriptor.isFreshlySupportedTypeUseAnnotation
}
