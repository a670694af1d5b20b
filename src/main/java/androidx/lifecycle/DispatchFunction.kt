/*
 * Gathers many small no-argument functions into one Function0 class. Each DispatchFunction holds
 * one argument and a case number, and invoke casts the argument to the type that case expects and
 * returns that case's value. The cases work with lifecycle ViewModels, kotlin-reflect descriptors
 * and types, an okhttp handshake and HTTP/2 connection, and app classes. Instances share no state.
 * The suppressed visibility checks let these bodies reach kotlin-reflect's internal members, and
 * any case number outside 0 to 28 runs the HTTP/2 ping body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.view.WhatsappStatusAlertDialog
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.computeAnnotations
import java.io.IOException
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import java.lang.reflect.Field
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// Several no-argument function bodies share this class; caseIndex picks the body, argument is its captured value.
/** Kind 0's owner: a ViewModelStoreOwner whose saved-state handles ViewModel it looks up. */
typealias i1_2 = ViewModelStoreOwner

/** The saved-state handles of one ViewModelStoreOwner, by key (lifecycle 2.3.1 has no such ViewModel). */
class SavedStateHandlesViewModel : ViewModel() {
    /**
     * Insertion-ordered, so iteration follows the order in which keys were first put. It lives as
     * long as this ViewModel stays in the owner's ViewModelStore.
     */
    @JvmField val handles = LinkedHashMap<String, SavedStateHandle>()
}

/** Finds (or creates) the saved-state handles ViewModel kept in an owner's ViewModelStore. */
object v0_2 {
    /**
     * NewInstanceFactory builds the ViewModel with its no-argument constructor on the first call
     * for a store. Later calls with the same owner get the instance already held there, so every
     * case-0 call on one owner sees the same handles map.
     */
    @JvmStatic
    fun f(owner: ViewModelStoreOwner): SavedStateHandlesViewModel =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(SavedStateHandlesViewModel::class.java)
}

/**
 * Lambda(0) gives the arity Function0 reports. Nothing is checked at construction: an argument of
 * the wrong type for caseIndex throws ClassCastException only when invoke runs. Every invoke
 * reruns the body, so the cases that build objects return a new one each time.
 */
public class DispatchFunction(val argument: Any?, val caseIndex: Int) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> v0_2.f(argument as i1_2)
            1 -> {
                // Walks every binary class of the package and keeps only the package-part scopes
                // that could be created. An empty map, or scopes that are all null, gives an empty
                // array.
                val parameters = argument as aq.d_2
                val it = parameters.c
                val members = it.`getBinaryClasses$descriptors_jvm`()
                val list = ArrayList<Any?>()
                for (member in members.values) {
                    val scope = parameters.b.components.deserializedDescriptorResolver.createKotlinPackagePartScope(it, member)
                    if (scope != null) {
                        list.add(scope)
                    }
                }
                list.toTypedArray()
            }

            2 -> {
                // The enum entries' holder is package-private in kotlin-reflect: the kind takes its class descriptor.
                val container = argument as DeserializedClassDescriptor
                // A HashSet, so a name found both in a supertype and in this class, or shared by a
                // function and a property, is held once.
                val names = HashSet<Any?>()
                val constructorProviders = container.typeConstructor
                val classProvider = container.c
                val annotationDeserializer = container.classProto
                val iterator = constructorProviders.supertypes.iterator()
                while (iterator.hasNext())
                    // The filter lambda accepts every name. Of the descriptors found, only
                    // functions and properties add their names.
                    for (it in (iterator.next() as kotlin.reflect.jvm.internal.impl.types.KotlinType).memberScope.getContributedDescriptors(DescriptorKindFilter.ALL) { true })
                        if (it is SimpleFunctionDescriptor || it is PropertyDescriptor)
                            names.add(it.name)
                // The class's own functions and properties come from its proto. Their names are
                // indices, turned into strings by the class's name resolver.
                for (name in annotationDeserializer.functionList)
                    names.add(Name.guessByFirstCharacter(classProvider.nameResolver.getString(name.name)))
                for (name in annotationDeserializer.propertyList)
                    names.add(Name.guessByFirstCharacter(classProvider.nameResolver.getString(name.name)))
                names + names
            }

            3 -> {
                // The non-declared names are protected in kotlin-reflect: the scope's public classifier names
                // are the set this kind computes (null when the scope has no non-declared names).
                (argument as DeserializedMemberScope).classifierNames
            }

            4 -> {
                // The loader inputs are private in kotlin-reflect: the descriptor's loaded annotations.
                (argument as DeserializedTypeParameterDescriptor).annotations.toList()
            }

            5 -> (argument as WhatsappStatusAlertDialog).finish()
            6 -> (argument as kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor).supertypes
            7 -> (argument as kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl).type
            // The holder's toString is passed as the format argument for this error kind.
            8 -> kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(
                kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
                (argument as app.holder.TaggedHolder).toString()
            )

            9 -> {
                val computation = (argument as kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor)
                // The constructor's own supertypes (an empty list while none are computed).
                computation.supertypes
            }

            // The annotations are computed again from the descriptor on each call.
            10 -> (argument as kotlin.reflect.jvm.internal.KCallableImpl<*>).descriptor.computeAnnotations()
            11 -> kotlin.reflect.jvm.internal.KProperty0Impl.Getter(argument as kotlin.reflect.jvm.internal.KProperty0Impl<Any?>)
            12 -> kotlin.reflect.jvm.internal.KProperty1Impl.Getter(argument as kotlin.reflect.jvm.internal.KProperty1Impl<Any?, Any?>)
            13 -> kotlin.reflect.jvm.internal.KProperty2Impl.Getter(argument as kotlin.reflect.jvm.internal.KProperty2Impl<Any?, Any?, Any?>)
            // Each declared upper bound becomes its own KTypeImpl, with null as the second
            // constructor argument, so a parameter with one bound gives a one-element list.
            14 -> (argument as KTypeParameterImpl).descriptor.upperBounds.map { KTypeImpl(it, null) }
            // Only the size is taken. The result has the argument's length with every slot null,
            // and an empty array gives an empty one.
            15 -> arrayOfNulls<Any?>((argument as Array<*>).size)
            16 -> {
                val payload = argument as Map<String, Any>
                // Sums (127 × key hash) xor value hash over the entries. Arrays hash by content,
                // so maps with equal keys and equal array contents give the same total, and entry
                // order does not matter because the terms are added.
                var total = 0
                for ((key, value) in payload) {
                    val elementHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    // Multiplication binds tighter than the infix xor. Example: a key with hash 1
                    // and the value 5 (hash 5) add 127 xor 5 = 122. An empty map gives 0.
                    total += key.hashCode() * 127 xor elementHash
                }
                total
            }

            // Only the cast to List is checked at run time; element types are not.
            17 -> argument as List<Any>
            18 -> ((argument as g4.x_2).e as ns.d_2).h()
            19 -> (argument as k2.v_2).k()
            // A fresh iterator on every call, so each one starts at the first element.
            20 -> (argument as Array<Any?>).iterator()
            21 -> (argument as Iterable<Any>).iterator()
            22 -> {
                val owner = argument as mp.j_2
                // The stored initializer is used once. A null one throws AssertionError. After it
                // runs the field is set to null, so invoking this case again on the same owner
                // throws. If the initializer itself throws, the field keeps its value.
                val initializer = owner.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val loaded = initializer.invoke() as mp.i_2
                owner.f = null
                loaded
            }

            // Every peer certificate is cast to X509Certificate, so a certificate of another type
            // makes this throw ClassCastException. An empty certificate list gives an empty list.
            23 -> ((argument as okhttp3.Handshake).peerCertificates as Iterable<Certificate>).map { it as X509Certificate }
            24 -> (argument as kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass<*>).getScope(kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default.INSTANCE)
            25 -> {
                val context = (argument as videolist.VideoListViewModel3).context
                // With a null context the result is null and no database is opened.
                context?.let {
                    VideoLibrayDatabase.getDatabase(it).alarmDao()
                }
            }

            26 -> {
                // The built-ins and name are private in kotlin-reflect: the descriptor's own (lazily resolved) type.
                (argument as kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor).type
            }

            27 -> {
                val builder = (argument as kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl).options
                // The copy gets its own options, so the builder's stay as they were.
                val copy = builder.copy()
                // This runs only after every option is copied, so the option is written onto the
                // copy, not builder's.
                copy.excludedTypeAnnotationClasses = copy.excludedTypeAnnotationClasses + setOf(
                    kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.extensionFunctionType,
                    kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.contextFunctionTypeParams
                )
                // The renderer is built from the locked copy, whose excluded type-annotation set
                // now also holds these two names.
                copy.lock()
                kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl(copy)
            }

            28 -> argument
            else -> {
                // Every case number not listed above, negative ones included, ends here and treats
                // the argument as an HTTP/2 connection.
                val connection = argument as okhttp3.internal.http2.Http2Connection
                try {
                    // Sends a ping with ack false and payloads 2 and 0. An IOException closes the
                    // connection with PROTOCOL_ERROR passed for both error codes. Other exceptions
                    // propagate, and either path that completes returns Unit.
                    connection.writer.ping(false, 2, 0)
                } catch (e: IOException) {
                    connection.close(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
        }
    }
}
