package signatures

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

/** A member's JVM signature: the internal name of its class, a dot and its descriptor (kotlin-reflect's SignatureBuildingComponents). */
object PropertySignature {
    @JvmStatic
    fun build(classDescriptor: ClassDescriptor, jvmDescriptor: String): String =
        SignatureBuildingComponents.INSTANCE.signature(MethodSignatureMappingKt.getInternalName(classDescriptor), jvmDescriptor)
}
