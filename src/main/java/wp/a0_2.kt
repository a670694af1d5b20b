package wp

/** A type app.holder2.TaggedHolder declares; nothing calls a member of it. */
interface a0_2

/** Where a Java annotation applies (kotlin-reflect AnnotationQualifierApplicabilityType; app.actions.DispatchLambda kind 9). */
enum class a_2 { METHOD_RETURN_TYPE, VALUE_PARAMETER, FIELD, TYPE_USE, TYPE_PARAMETER_BOUNDS, TYPE_PARAMETER }

/** Reads the targets of an annotation class (app.actions.DispatchLambda kind 9). */
object c_2 {
    /** The annotation [fqName] on the class of [annotation], or null. */
    @JvmStatic
    fun c(
        annotation: kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor,
        fqName: kotlin.reflect.jvm.internal.impl.name.FqName
    ): kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor? {
        val type = annotation.type.constructor.declarationDescriptor ?: return null
        return type.annotations.findAnnotation(fqName)
    }

    /**
     * The names of the enum entries that [annotation]'s arguments list, arrays read entry by entry; only its "value"
     * argument when [onlyValue].
     */
    @JvmStatic
    fun a(annotation: Any, onlyValue: Boolean): ArrayList<String> {
        val names = ArrayList<String>()
        fun collect(value: kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<*>) {
            when (value) {
                is kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue -> value.value.forEach { collect(it) }
                is kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue -> names.add(value.enumEntryName.asString())
                else -> {}
            }
        }
        val arguments = (annotation as kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor).allValueArguments
        for ((name, value) in arguments) {
            if (!onlyValue || name.asString() == "value") collect(value)
        }
        return names
    }
}
