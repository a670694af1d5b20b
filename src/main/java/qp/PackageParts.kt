package qp

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

/** A Java package's fragment (kotlin-reflect LazyJavaPackageFragment): s its name. */
class d0_2(@JvmField val fragment: LazyJavaPackageFragment) {
    @JvmField val s = mq.c_2(fragment.fqName)
}

/** Descriptors of enum entries. */
object s_2 {
    /** The class descriptor of the entry [name] of the enum [owner] (kotlin-reflect EnumEntrySyntheticClassDescriptor). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun w(storage: cr.o_2, owner: np.f_2, name: mq.f_2, enumMemberNames: cr.i_2, annotations: Annotations, source: SourceElement): Any =
        EnumEntrySyntheticClassDescriptor.create(storage.manager, owner.descriptor, name.name,
            enumMemberNames.value as NotNullLazyValue<Set<Name>>, annotations, source)
}
