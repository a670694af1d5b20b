package tq

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/** Class ids of class descriptors. */
object d_2 {
    /** The id of [descriptor], or null for a local class. */
    @JvmStatic
    fun f(descriptor: np.f_2): mq.b_2? = DescriptorUtilsKt.getClassId(descriptor.descriptor)?.let { mq.b_2(it) }
}
