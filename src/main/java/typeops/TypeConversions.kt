package typeops

import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

/** Type conversions for the bound eraser (app.holder.TaggedHolder kind 6). */
object TypeConversions {
    /** The default type with its arguments made star projections, the form an erased bound takes. */
    @JvmStatic
    fun toUnwrapped(type: SimpleType): UnwrappedType = TypeUtilsKt.replaceArgumentsWithStarProjections(type).unwrap()
}
