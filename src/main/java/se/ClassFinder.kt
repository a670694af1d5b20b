package se

import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder

/**
 * kotlin-reflect's Java class finder under the name app.actions.DispatchLambda uses: a its class loader, which the
 * library keeps private (read by reflection; null for a finder that has none).
 */
class a_2(@JvmField val finder: JavaClassFinder) {
    @JvmField val a: Any? = try {
        finder.javaClass.getDeclaredField("classLoader").apply { isAccessible = true }.get(finder)
    } catch (e: NoSuchFieldException) {
        null
    }
}
