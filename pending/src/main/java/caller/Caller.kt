@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package caller

/** kotlin-reflect's caller of a function, constructor or accessor (any member kind). */
typealias Caller = kotlin.reflect.jvm.internal.calls.Caller<*>
