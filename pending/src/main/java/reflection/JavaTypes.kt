@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalStdlibApi::class)
package reflection

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.computeJavaType as stdlibJavaType

/** The Kotlin library's own KType to java.lang.reflect.Type conversion (used without kotlin-reflect's type). */
object JavaTypes {

    @JvmStatic
    fun computeJavaType(type: KType): Type = type.stdlibJavaType()
}
