package tp

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

/** A Java class read by reflection (kotlin-reflect ReflectJavaClass): c() its name. */
class n_2(cls: Class<*>) {
    @JvmField val javaClass = ReflectJavaClass(cls)

    fun c(): mq.c_2 = mq.c_2(javaClass.fqName!!)
}

/** A Java field (kotlin-reflect JavaField). */
class t_2(@JvmField val field: JavaField)

/** Class ids of Java classes. */
object c_2 {
    @JvmStatic
    fun a(klass: Class<*>): mq.b_2 = mq.b_2(ReflectClassUtilKt.getClassId(klass))
}
