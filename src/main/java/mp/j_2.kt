@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package mp

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns

/** The built-ins settings kotlin-reflect hands out (androidx.lifecycle.DispatchFunction kind 22 loads them). */
typealias i_2 = JvmBuiltIns.Settings

/**
 * Holds a postponed settings computation until it is first run (DispatchFunction kind 22 runs it once and clears it).
 * kotlin-reflect keeps its own such field private in JvmBuiltIns, so it is held here.
 */
class j_2(@JvmField var f: Function0<*>?)
