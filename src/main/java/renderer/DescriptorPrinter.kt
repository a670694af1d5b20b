@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renderer

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUseSiteTarget
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * kotlin-reflect's descriptor renderer (DescriptorRendererImpl) as app.dialer.DescriptorRendererVisitor's
 * renderer kinds call it: the declaration parts are the renderer's own private render steps, reached by
 * reflection, under the names the visitor gives them.
 */
class DescriptorPrinter(@JvmField val renderer: DescriptorRendererImpl) {
    @JvmField
    val options = PrinterOptions(renderer.options)

    private fun step(name: String, types: Array<Class<*>>, vararg args: Any?): Any? {
        val method = DescriptorRendererImpl::class.java.getDeclaredMethod(name, *types)
        method.isAccessible = true
        return method.invoke(renderer, *args)
    }

    fun isStartFromName(): Boolean = renderer.startFromName

    fun isVerbose(): Boolean = renderer.verbose

    fun getModifiers(): Set<DescriptorRendererModifier> = renderer.modifiers

    fun renderName(name: Name, rootRenderedElement: Boolean): String = renderer.renderName(name, rootRenderedElement)

    fun renderType(type: KotlinType): String = renderer.renderType(type)

    fun renderKeyword(keyword: String): String =
        step("renderKeyword", arrayOf(String::class.java), keyword) as String

    fun appendAnnotations(builder: StringBuilder, annotated: Annotated, target: AnnotationUseSiteTarget?) {
        step("renderAnnotations", arrayOf(StringBuilder::class.java, Annotated::class.java, AnnotationUseSiteTarget::class.java), builder, annotated, target)
    }

    fun appendContextReceivers(contextReceivers: List<ReceiverParameterDescriptor>, builder: StringBuilder) {
        step("renderContextReceivers", arrayOf(List::class.java, StringBuilder::class.java), contextReceivers, builder)
    }

    /** True when a visibility was written. */
    fun appendVisibility(visibility: DescriptorVisibility, builder: StringBuilder): Boolean =
        step("renderVisibility", arrayOf(DescriptorVisibility::class.java, StringBuilder::class.java), visibility, builder) as Boolean

    fun appendModality(modality: Modality, builder: StringBuilder, defaultModality: Modality) {
        step("renderModality", arrayOf(Modality::class.java, StringBuilder::class.java, Modality::class.java), modality, builder, defaultModality)
    }

    fun appendCallableModality(builder: StringBuilder, callable: CallableMemberDescriptor) {
        step("renderModalityForCallable", arrayOf(CallableMemberDescriptor::class.java, StringBuilder::class.java), callable, builder)
    }

    fun appendOverride(builder: StringBuilder, callable: CallableMemberDescriptor) {
        step("renderOverride", arrayOf(CallableMemberDescriptor::class.java, StringBuilder::class.java), callable, builder)
    }

    fun appendMemberKind(builder: StringBuilder, callable: CallableMemberDescriptor) {
        step("renderMemberKind", arrayOf(CallableMemberDescriptor::class.java, StringBuilder::class.java), callable, builder)
    }

    fun appendMemberModifiers(member: MemberDescriptor, builder: StringBuilder) {
        step("renderMemberModifiers", arrayOf(MemberDescriptor::class.java, StringBuilder::class.java), member, builder)
    }

    /** Writes the keyword only when present is true. */
    fun appendModifier(builder: StringBuilder, modifier: String, present: Boolean) {
        step("renderModifier", arrayOf(StringBuilder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java), builder, present, modifier)
    }

    fun appendName(descriptor: DeclarationDescriptor, builder: StringBuilder, rootRenderedElement: Boolean) {
        step("renderName", arrayOf(DeclarationDescriptor::class.java, StringBuilder::class.java, Boolean::class.javaPrimitiveType!!), descriptor, builder, rootRenderedElement)
    }

    /** A receiver parameter is written by its name, like any other declaration. */
    fun appendReceiverParameter(receiver: ReceiverParameterDescriptor, builder: StringBuilder, rootRenderedElement: Boolean) {
        appendName(receiver, builder, rootRenderedElement)
    }

    fun appendTypeParameters(typeParameters: List<TypeParameterDescriptor>, builder: StringBuilder, withSpace: Boolean) {
        step("renderTypeParameters", arrayOf(List::class.java, StringBuilder::class.java, Boolean::class.javaPrimitiveType!!), typeParameters, builder, withSpace)
    }

    fun appendCapturedTypeParameters(classifier: ClassifierDescriptorWithTypeParameters, builder: StringBuilder) {
        step("renderCapturedTypeParametersIfRequired", arrayOf(ClassifierDescriptorWithTypeParameters::class.java, StringBuilder::class.java), classifier, builder)
    }

    fun appendWhereClause(typeParameters: List<TypeParameterDescriptor>, builder: StringBuilder) {
        step("renderWhereSuffix", arrayOf(List::class.java, StringBuilder::class.java), typeParameters, builder)
    }

    fun appendReceiver(builder: StringBuilder, callable: CallableDescriptor) {
        step("renderReceiver", arrayOf(CallableDescriptor::class.java, StringBuilder::class.java), callable, builder)
    }

    fun appendReceiverAfterName(builder: StringBuilder, callable: CallableDescriptor) {
        step("renderReceiverAfterName", arrayOf(CallableDescriptor::class.java, StringBuilder::class.java), callable, builder)
    }

    fun appendValueParameters(parameters: Collection<ValueParameterDescriptor>, synthesizedParameterNames: Boolean, builder: StringBuilder) {
        step("renderValueParameters", arrayOf(Collection::class.java, Boolean::class.javaPrimitiveType!!, StringBuilder::class.java), parameters, synthesizedParameterNames, builder)
    }

    fun appendValueParameter(parameter: ValueParameterDescriptor, includeName: Boolean, builder: StringBuilder, topLevel: Boolean) {
        step("renderValueParameter", arrayOf(ValueParameterDescriptor::class.java, Boolean::class.javaPrimitiveType!!, StringBuilder::class.java, Boolean::class.javaPrimitiveType!!), parameter, includeName, builder, topLevel)
    }

    fun appendPackageHeader(fqName: FqName, keyword: String, builder: StringBuilder) {
        step("renderPackageHeader", arrayOf(FqName::class.java, String::class.java, StringBuilder::class.java), fqName, keyword, builder)
    }

    companion object {
        @JvmStatic
        fun appendProperty(printer: DescriptorPrinter, property: PropertyDescriptor, builder: StringBuilder) {
            printer.step("renderProperty", arrayOf(PropertyDescriptor::class.java, StringBuilder::class.java), property, builder)
        }

        /** One space between parts: none at the start, none after a space already written. */
        @JvmStatic
        fun appendSpaceIfNeeded(builder: StringBuilder) {
            if (builder.isNotEmpty() && builder[builder.length - 1] != ' ') {
                builder.append(' ')
            }
        }

        /** The modality a class has without saying so: abstract for an interface, final for the rest. */
        @JvmStatic
        fun defaultModalityOf(klass: ClassDescriptor): Modality =
            if (klass.kind == ClassKind.INTERFACE) Modality.ABSTRACT else Modality.FINAL
    }
}

/**
 * The renderer's options (DescriptorRendererOptionsImpl) as the visitor reads them: each option is read
 * with getValue(PROPERTIES[i], options), the library's own delegated-property list.
 */
class PrinterOptions(@JvmField val real: DescriptorRendererOptionsImpl) {
    /** One option; its value is the renderer's current one. */
    class Option(private val read: () -> Any?) {
        fun getValue(property: Any?, owner: Any?): Any? = read()
    }

    @JvmField val startFromDeclarationKeyword = Option { real.startFromDeclarationKeyword }
    @JvmField val renderPrimaryConstructor = Option { real.classWithPrimaryConstructor }
    @JvmField val renderUnitReturnType = Option { real.unitReturnType }
    @JvmField val withoutReturnType = Option { real.withoutReturnType }
    @JvmField val renderSealedConstructorVisibility = Option { real.renderDefaultVisibility }
    @JvmField val renderConstructorDelegation = Option { real.renderConstructorDelegation }
    @JvmField val withoutSuperTypes = Option { real.withoutSuperTypes }
    @JvmField val renderConstructorOwner = Option { real.secondaryConstructorsAsPrimary }
    @JvmField val renderCompanionObjectName = Option { real.renderCompanionObjectName }
    @JvmField val accessorRenderingPolicy = Option { real.propertyAccessorRenderingPolicy }
    @JvmField val alwaysRenderModifiers = Option { real.alwaysRenderModifiers }
    @JvmField val renderConstructorKeyword = Option { real.renderConstructorKeyword }
    @JvmField val renderFunctionModifiers = Option { real.includeAdditionalModifiers }

    /** Whether "in <container>" follows a package's name. */
    fun includeContainer(): Boolean = real.withDefinedIn

    companion object {
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = DescriptorRendererOptionsImpl::class.java.getDeclaredField("\$\$delegatedProperties").let {
            it.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            it.get(null) as Array<KProperty<*>>
        }
    }
}

/** Renders each item handed to it as a type (kind 1, a class's supertypes). */
class TypeFormatter(@JvmField val printer: DescriptorPrinter, @JvmField val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = printer.renderType(item as KotlinType)
}

/** Renders a parameter passed on in a constructor's delegation call: by its name. */
class ArgumentFormatter : (ValueParameterDescriptor) -> CharSequence {
    override fun invoke(parameter: ValueParameterDescriptor): CharSequence = parameter.name.asString()

    companion object {
        @JvmField
        val DEFAULT = ArgumentFormatter()
    }
}
