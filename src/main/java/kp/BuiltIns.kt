package kp

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

/** kotlin-reflect's KotlinBuiltIns: e the built-ins module name, r() the element type of a primitive array class. */
object i_2 {
    @JvmField val e = mq.f_2(KotlinBuiltIns.BUILTINS_MODULE_NAME)

    @JvmStatic
    fun r(descriptor: DeclarationDescriptor): PrimitiveType? = KotlinBuiltIns.getPrimitiveArrayType(descriptor)
}

/** Standard names: t the name of kotlin.annotation.Target. */
object n_2 {
    @JvmField val t: FqName = StandardNames.FqNames.target
}
