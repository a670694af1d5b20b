package fq

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

/** kotlin-reflect's DeserializedDescriptorResolver: c() its components, f() the metadata of a Kotlin class. */
class e_2(@JvmField val resolver: DeserializedDescriptorResolver) {
    fun c(): Components = Components(resolver.components)

    fun f(klass: sp.b_2): ClassData? = resolver.`readClassData$descriptors_jvm`(klass.kotlinClass)
}

/** Deserialization components: c the configuration, t the class deserializer. */
class Components(@JvmField val components: DeserializationComponents) {
    @JvmField val c: Any = components.configuration
    @JvmField val t = Classes(components.classDeserializer)
}

/** Builds class descriptors from metadata (kotlin-reflect ClassDeserializer). */
class Classes(private val deserializer: ClassDeserializer) {
    fun a(classId: mq.b_2, classData: ClassData): np.f_2? =
        deserializer.deserializeClass(classId.classId, classData)?.let { np.f_2(it) }
}
