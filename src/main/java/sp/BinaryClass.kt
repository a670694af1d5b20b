package sp

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

/** A compiled Kotlin class (kotlin-reflect ReflectKotlinClass): a the Java class, b its metadata header. */
class b_2(@JvmField val kotlinClass: ReflectKotlinClass) {
    @JvmField val a: Class<*> = kotlinClass.klass
    @JvmField val b = Header(kotlinClass.classHeader)

    companion object {
        /** The Kotlin class of [cls], or null when [cls] carries no Kotlin metadata. */
        @JvmStatic
        fun f(cls: Class<*>): b_2? {
            // The static Factory field shares its name with the nested class, so it is read by reflection.
            val factory = ReflectKotlinClass::class.java.getField("Factory").get(null) as ReflectKotlinClass.Factory
            return factory.create(cls)?.let { b_2(it) }
        }
    }
}

/** A class's metadata header (kotlin-reflect KotlinClassHeader): d its kind. */
class Header(@JvmField val header: KotlinClassHeader) {
    @JvmField val d: gq.a_2 = gq.a_2.valueOf(header.kind.name)
}
