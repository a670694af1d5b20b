@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package reflection

// Thin adapters over kotlin-reflect's property internals (KPropertyImpl and its accessors,
// RuntimeTypeMapper's JVM property signatures), in the forms app.helper.HelperUtils uses.

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.JvmPropertySignature
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName

/** A getter or setter of a reflected property: [impl] is the property it belongs to. */
class PropertyRef(val accessor: KPropertyImpl.Accessor<*, *>) {
    val impl: Impl = Impl(accessor.property)
    val isBound: Boolean get() = accessor.isBound
    val accessorDescriptor: PropertyAccessorDescriptor get() = accessor.descriptor

    class Impl(val property: KPropertyImpl<*>) {
        val signature: String get() = property.signature
        val descriptor: PropertyDescriptor get() = property.descriptor
        val container: Container get() = Container(property.container)
        val javaField: Lazy<Field?> = lazy { property.javaField }
        val boundReceiver: Any? get() = property.boundReceiver
        override fun toString(): String = property.toString()
    }

    class Container(val container: KDeclarationContainerImpl) {
        fun findMethod(name: String, desc: String): Method? = container.findMethodBySignature(name, desc)
    }
}

/** The signature that marks a local property, whose accessors cannot be called. */
object ImmutableIntList {
    @JvmField
    val NO_CALLER_SIGNATURE: Regex = KDeclarationContainerImpl.LOCAL_PROPERTY_SIGNATURE
}

object AnnotationNames {
    @JvmField
    val JVM_STATIC: FqName = FqName("kotlin.jvm.JvmStatic")
}

/** A property whose accessors or field could not be found. */
class ReflectionError(message: String, kind: Int) : Error(message)

/** The JVM form of a property: one of the four signature kinds below. */
object SignatureMapper {
    @JvmStatic
    fun mapPropertySignature(descriptor: PropertyDescriptor): Any =
        when (val signature = RuntimeTypeMapper.mapPropertySignature(descriptor)) {
            is JvmPropertySignature.JavaField -> JavaFieldSignature(signature.field)
            is JvmPropertySignature.KotlinProperty ->
                KotlinPropertySignature(KotlinPropertySignature.Flags(signature.signature), signature.nameResolver)
            is JvmPropertySignature.JavaMethodProperty ->
                JavaMethodSignature(signature.getterMethod, signature.setterMethod)
            is JvmPropertySignature.MappedKotlinProperty -> MappedPropertySignature(
                MappedPropertySignature.Accessor(MappedPropertySignature.MethodRef(
                    signature.getterSignature.methodName, signature.getterSignature.methodDesc)),
                signature.setterSignature?.let {
                    MappedPropertySignature.Accessor(MappedPropertySignature.MethodRef(it.methodName, it.methodDesc))
                }
            )
        }
}

class JavaFieldSignature(val field: Field)

class JavaMethodSignature(val getterMethod: Method, val setterMethod: Method?)

class KotlinPropertySignature(val jvmSignature: Flags, val nameResolver: NameResolver) {
    /** The property's JVM signature; flags bit 4: it has a getter, bit 8: a setter. */
    class Flags(val signature: JvmProtoBuf.JvmPropertySignature) {
        val flags: Int
            get() = (if (signature.hasField()) 1 else 0) or (if (signature.hasSyntheticMethod()) 2 else 0) or
                (if (signature.hasGetter()) 4 else 0) or (if (signature.hasSetter()) 8 else 0)
        val getter: JvmProtoBuf.JvmMethodSignature get() = signature.getter
        val setter: JvmProtoBuf.JvmMethodSignature get() = signature.setter
    }
}

class MappedPropertySignature(val getterSignature: Accessor, val setterSignature: Accessor?) {
    class Accessor(val method: MethodRef)
    class MethodRef(val name: String, val desc: String)
}

/** DescriptorUtils' checks, with the class-kind test in the form the callers use. */
object DescriptorChecks {
    @JvmStatic
    fun isLocal(descriptor: DeclarationDescriptor): Boolean =
        kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isLocal(descriptor)

    @JvmStatic
    fun isCompanionObject(descriptor: DeclarationDescriptor?): Boolean =
        kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isCompanionObject(descriptor)

    @JvmStatic
    fun isKind(descriptor: DeclarationDescriptor?, kind: ClassKind): Boolean =
        descriptor is ClassDescriptor && descriptor.kind == kind
}
