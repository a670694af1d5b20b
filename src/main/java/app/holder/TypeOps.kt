package app.holder

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt

/**
 * Type helpers for TaggedHolder's bound eraser (kind 6) and signature table (kind 8). kotlin-reflect keeps the
 * signature builders package-private, so kind 8 reaches them by reflection.
 */
object TypeOps {

    private const val BUILDER = "kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder"

    /** The type with the given arguments; bit 2 of mask keeps the type's own attributes. */
    @JvmStatic
    fun replaceArguments(type: SimpleType, arguments: List<TypeProjection>, attributes: TypeAttributes?, mask: Int): SimpleType =
        TypeSubstitutionKt.replace(type, arguments, if (attributes == null || mask and 2 != 0) type.attributes else attributes)

    /** erased carries the enhancement of origin, if it had one. */
    @JvmStatic
    fun inheritEnhancement(erased: UnwrappedType, origin: KotlinType): UnwrappedType = TypeWithEnhancementKt.inheritEnhancement(erased, origin)

    /** The signature map of a SignatureEnhancementBuilder. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun signatures(registry: Any): MutableMap<Any?, Any?> {
        val field = Class.forName(BUILDER).getDeclaredField("signatures")
        field.isAccessible = true
        return field.get(registry) as MutableMap<Any?, Any?>
    }

    /** A function builder for name in class className of registry; its block calls parameter/returns on it. */
    @JvmStatic
    fun functionSpec(registry: Any, className: String, name: String): Any {
        val classBuilder = Class.forName("$BUILDER\$ClassEnhancementBuilder").declaredConstructors.first()
            .apply { isAccessible = true }.newInstance(registry, className)
        return Class.forName("$BUILDER\$ClassEnhancementBuilder\$FunctionEnhancementBuilder").declaredConstructors.first()
            .apply { isAccessible = true }.newInstance(classBuilder, name, null)
    }

    /** The (descriptor, enhancement) pairs of the parameters, in order. */
    @JvmStatic
    fun parameters(spec: Any): java.util.ArrayList<android.util.Pair<Any?, Any?>> =
        (field(spec, "parameters") as List<*>).mapTo(java.util.ArrayList()) { toPair(it as Pair<*, *>) }

    /** The (descriptor, enhancement) pair of the return type; "V" when returns was not called. */
    @JvmStatic
    fun returnType(spec: Any): android.util.Pair<Any?, Any?> = toPair(field(spec, "returnType") as Pair<*, *>)

    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    private fun toPair(pair: Pair<*, *>) = android.util.Pair<Any?, Any?>(pair.first, pair.second)
}
