@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package reflectimpl

/** kotlin-reflect's KType implementation. */
typealias TypeImpl = kotlin.reflect.jvm.internal.KTypeImpl
