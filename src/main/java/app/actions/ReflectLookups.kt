package app.actions

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

/*
 * The kotlin-reflect scopes and results that DispatchLambda kinds 1 and 2 read, under the names it uses. The library
 * keeps their state private, so it is read by reflection.
 */

/** A Java class's member scope (kotlin-reflect LazyJavaClassMemberScope): n its class, r/s/t its lazy name indexes. */
class q_2(@JvmField val scope: LazyJavaClassMemberScope) {
    @JvmField val n = np.f_2(read(scope, "ownerDescriptor") as ClassDescriptor)
    /** Names of the nested Java classes. */
    @JvmField val r = cr.i_2(read(scope, "nestedClassIndex") as NotNullLazyValue<*>)
    /** Names of the generated nested classes. */
    @JvmField val s = cr.i_2(read(scope, "generatedNestedClassNames") as NotNullLazyValue<*>)
    /** Enum entries by name. */
    @JvmField val t = cr.i_2(read(scope, "enumEntryIndex") as NotNullLazyValue<*>)
}

/** A Java package's scope (kotlin-reflect LazyJavaPackageScope): b_3 its context, o its package fragment. */
class x_2(@JvmField val scope: LazyJavaPackageScope) {
    @JvmField val b_3 = b4.i_2(read(scope, "c") as LazyJavaResolverContext)
    @JvmField val o = qp.d0_2(read(scope, "ownerDescriptor") as LazyJavaPackageFragment)
}

/** A class asked for in a Java package (kind 2): a its name, b its Java class if already known. */
class t_2(@JvmField val a: mq.f_2, @JvmField val b: tp.n_2?)

/** The descriptor of a Java class (kotlin-reflect LazyJavaClassDescriptor), owned by a class or by a package. */
class j_2(@JvmField val descriptor: LazyJavaClassDescriptor) {
    constructor(context: b4.i_2, owner: np.f_2, javaClass: tp.n_2, additionalSupertype: ClassDescriptor?) :
        this(LazyJavaClassDescriptor(context.context, owner.descriptor, javaClass.javaClass, additionalSupertype))

    constructor(context: b4.i_2, owner: qp.d0_2, javaClass: tp.n_2, additionalSupertype: ClassDescriptor?) :
        this(LazyJavaClassDescriptor(context.context, owner.fragment, javaClass.javaClass, additionalSupertype))
}

/** The member names an enum entry of [scope]'s class sees: its functions and properties (kind 1). */
class o_2(@JvmField val scope: q_2, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = scope.scope.getFunctionNames() + scope.scope.getVariableNames()
}

/** A Kotlin class looked up in a Java package (kind 2) was found: A its descriptor. */
class u_2(@JvmField val A: np.f_2)

/** ... was not found as a Kotlin class; a Java class may stand under its name. */
class v_2 private constructor() {
    companion object {
        @JvmField val A = v_2()
    }
}

/** ... is a Kotlin file part or synthetic class, which is no class of its own. */
class w_2 private constructor() {
    companion object {
        @JvmField val A = w_2()
    }
}

private fun read(owner: Any, name: String): Any? {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}
