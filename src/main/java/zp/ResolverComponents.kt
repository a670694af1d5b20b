package zp

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

/**
 * kotlin-reflect's JavaResolverComponents under the name app.actions.DispatchLambda uses: a the storage manager,
 * b the Java class finder, c the Kotlin class finder, d the deserializer, j the source elements, q the annotation
 * qualifier resolver, s the Java classes tracker, t the settings, x the synthetic parts provider.
 */
class a_2(@JvmField val components: JavaResolverComponents) {
    @JvmField val a: cr.o_2 = components.storageManager.let { if (it is LockBasedStorageManager) cr.l_2(it) else cr.o_2(it) }
    @JvmField val b = se.a_2(components.finder)
    @JvmField val c = ri.a_2(components.kotlinClassFinder)
    @JvmField val d = fq.e_2(components.deserializedDescriptorResolver)
    @JvmField val j = SourceElements(components.sourceElementFactory)
    @JvmField val q: Any = components.annotationTypeQualifierResolver
    @JvmField val s: Any = components.javaClassesTracker
    @JvmField val t: Any = components.settings
    @JvmField val x: Any = components.syntheticPartsProvider
}

/** The source element of a Java member (kotlin-reflect JavaSourceElementFactory). */
class SourceElements(private val factory: JavaSourceElementFactory) {
    fun c(element: tp.t_2): SourceElement = factory.source(element.field)
}
