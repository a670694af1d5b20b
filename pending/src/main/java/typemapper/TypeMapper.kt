@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package typemapper

import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** kotlin-reflect's descriptor type mapping in its default mode, without a signature writer. */
object TypeMapper {

    @JvmStatic
    fun <T : Any> mapType(type: KotlinType, factory: JvmTypeFactory<T>, configuration: TypeMappingConfiguration<out T>): T =
            DescriptorBasedTypeSignatureMappingKt.mapType(type, factory, TypeMappingMode.DEFAULT, configuration, null) { _, _, _ -> }
}
