package b4

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

/** kotlin-reflect's LazyJavaResolverContext under the name app.actions.DispatchLambda uses; b its components. */
class i_2(@JvmField val context: LazyJavaResolverContext) {
    @JvmField val b: zp.a_2 = zp.a_2(context.components)
}
