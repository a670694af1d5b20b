@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package reflection

// kotlin-reflect's value-class helpers for callers (ValueClassAwareCaller.kt), under the short names
// app.helper.HelperUtils calls them by.

import java.lang.reflect.Member
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.coerceToExpectedReceiverType
import kotlin.reflect.jvm.internal.calls.createValueClassAwareCallerIfNeeded
import kotlin.reflect.jvm.internal.calls.getInlineClassUnboxMethod
import kotlin.reflect.jvm.internal.calls.toInlineClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object ReflectCalls {
    /** Wraps the caller so that it boxes and unboxes value-class arguments and results. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k(caller: Caller<*>, descriptor: CallableMemberDescriptor, isDefault: Boolean): Caller<*> =
        (caller as Caller<Member>).createValueClassAwareCallerIfNeeded(descriptor, isDefault)

    /** The bound receiver as the accessor expects it (unboxed for a value-class receiver). */
    @JvmStatic
    fun g(receiver: Any?, descriptor: CallableMemberDescriptor): Any? =
        receiver.coerceToExpectedReceiverType(descriptor)

    /** The inline class a declaration is, or null. */
    @JvmStatic
    fun O(descriptor: DeclarationDescriptor): Class<*>? = descriptor.toInlineClass()

    /** The unbox method of an inline class for the given property. */
    @JvmStatic
    fun t(inlineClass: Class<*>, descriptor: CallableMemberDescriptor): Method =
        inlineClass.getInlineClassUnboxMethod(descriptor)
}
