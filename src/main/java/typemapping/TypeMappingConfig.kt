@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package typemapping

// kotlin-reflect's JVM type mapping (methodSignatureMapping.kt) in the form app.helper.HelperUtils
// uses: mapType(type, factory, config). The library maps with its own factory and configuration;
// JvmTypeFactory.INSTANCE and TypeMappingConfig.DEFAULT stand for those two.

import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeMappingConfig private constructor(val configuration: Any) {
    companion object {
        @JvmField
        val DEFAULT = TypeMappingConfig(TypeMappingConfigurationImpl.INSTANCE)
    }
}

class JvmTypeFactory private constructor() {
    companion object {
        @JvmField
        val INSTANCE = JvmTypeFactory()
    }
}

object TypeSignatureMapping {
    /** The JVM type of a Kotlin type; its toString() is the type descriptor, e.g. "Ljava/lang/String;". */
    @JvmStatic
    fun mapType(type: KotlinType, factory: JvmTypeFactory, config: TypeMappingConfig): JvmType =
        MethodSignatureMappingKt.mapToJvmType(type)
}
