@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package aq

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

/**
 * A Java package's resolver context (b) and package fragment (c), from which androidx.lifecycle.DispatchFunction
 * kind 1 builds the Kotlin part scopes. kotlin-reflect keeps both private in its JvmPackageScope.
 */
class d_2(@JvmField val b: LazyJavaResolverContext, @JvmField val c: LazyJavaPackageFragment)
