package eq

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

/** A type whose annotations app.actions.DispatchLambda kind 9 reads: a the type. */
class a_2(@JvmField val a: KotlinTypeMarker?)

/** Where kind 9 reads them: d the resolver context (a b4.i_2), e where the annotations apply (a wp.a_2). */
class p_2(@JvmField val d: Any?, @JvmField val e: Any?)
