package builders

import android.os.Bundle

/**
 * A builder of one kind of shared media (share.content.PhotoBuilder, VideoBuilder): the kind it
 * builds, numbered as share.content.ShareContentCreator numbers the models (5 photo, 8 video), and
 * the extra parameters the built media carries (a Bundle).
 */
abstract class TypedBuilder(@JvmField val type: Int) {
    @JvmField
    var data: Any = Bundle()

    abstract fun build(): Any
}

/**
 * Builds a copy of a function descriptor with changed parts (MultiDispatchHandler as the copy
 * builder of a descriptor that has no parts to change: each step returns the builder, and build()
 * gives the descriptor back).
 */
interface CopyBuilder {
    fun setName(name: kotlin.reflect.jvm.internal.impl.name.Name): CopyBuilder
    fun markDirty(): CopyBuilder
    fun setAnnotations(additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations): CopyBuilder
    fun setSource(source: sources.Source?): CopyBuilder
    fun setOwner(owner: kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor): CopyBuilder
    fun markReady(): CopyBuilder
    fun setType(type: kotlin.reflect.jvm.internal.impl.types.KotlinType): CopyBuilder
    fun setChips(list: List<*>?): CopyBuilder
    fun setVisibility(visibility: kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility): CopyBuilder
    fun setAlignment(handler: kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor?): CopyBuilder
    fun setKind(n: Int): CopyBuilder
    fun reset(): CopyBuilder
    fun withDefaults(): CopyBuilder
    fun finishLoad(): CopyBuilder
    fun finishSetup(): CopyBuilder
    fun build(): kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
}

/** The function descriptor a CopyBuilder gives back from build(). */
interface BuilderImpl : kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
