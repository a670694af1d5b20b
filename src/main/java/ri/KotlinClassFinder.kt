package ri

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder

/**
 * kotlin-reflect's Kotlin class finder under the name app.actions.DispatchLambda uses: b its class loader (private in
 * the library, read by reflection), h() the Kotlin class of a class id, or null.
 */
class a_2(@JvmField val finder: KotlinClassFinder) {
    @JvmField val b: Any? = try {
        finder.javaClass.getDeclaredField("classLoader").apply { isAccessible = true }.get(finder)
    } catch (e: NoSuchFieldException) {
        null
    }

    fun h(classId: mq.b_2, version: lq.f_2): af.g_2? =
        (finder.findKotlinClassOrContent(classId.classId, version.version)?.toKotlinJvmBinaryClass() as? ReflectKotlinClass)
            ?.let { af.g_2(sp.b_2(it), 21) }
}
