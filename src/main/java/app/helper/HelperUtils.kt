/*
 * Gathers static helpers in the companion of an abstract class whose subclasses receive events and
 * failures. Reflection helpers turn Kotlin descriptors into JVM signature strings and choose a
 * Caller for a property: createPropertyAccessor maps the property's signature, then looks up
 * getter or setter methods or falls back to createFieldAccessor, and getBoundReceiver supplies the
 * receiver for bound references. Report helpers build ErrorReport objects whose file names carry a
 * category prefix and a timestamp in seconds, and createReportFromFile reads that prefix back into
 * a category. Byte helpers encode ints and longs in both byte orders, and the image helpers try
 * each header parser on one marked stream that is rewound between parsers. getSharedInstance
 * caches a ConfigProvider in mutable companion fields that persist across calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.helper

import adservices.AdServicesInfo
import android.app.Notification
import android.content.Context
import android.database.Cursor
import android.os.Build
import androidx.core.os.UserManagerCompat
import android.view.View
import android.view.ViewGroup
import kotlin.NoWhenBranchMatchedException
import reflection.ReflectCalls
import reflection.FunctionDescriptors
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import calls.BoundInstanceFieldGetter
import calls.BoundInstanceFieldSetter
import calls.BoundInstanceMethodCaller
import calls.BoundJvmStaticFieldGetter
import calls.BoundJvmStaticFieldSetter
import calls.BoundJvmStaticMethodCaller
import calls.BoundStaticMethodCaller
import calls.BoundUnboxMethodCaller
import calls.Caller
import calls.FieldCaller
import calls.FieldGetter
import calls.FieldSetter
import calls.MethodCaller
import calls.NoCaller
import calls.UnboxMethodCaller
import com.bumptech.glide.load.ImageHeaderParser
import com.aldevan.solsavel.ringtone.R
import com.facebook.internal.Utility
import config.ConfigProvider
import config.DefaultConfigProvider
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyAccessorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as Visibilities
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import androidx.emoji2.text.MetadataRepo as Event
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil as JvmProtoFlags
import typemapping.JvmTypeFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONObject
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as BytePool
import reflection.AnnotationNames
import reflection.ImmutableIntList
import reflection.JavaFieldSignature
import reflection.JavaMethodSignature
import reflection.KotlinPropertySignature
import reflection.MappedPropertySignature
import reflection.PropertyRef
import reflection.ReflectionError
import reflection.SignatureMapper
import com.facebook.internal.instrument.InstrumentData.Type as ErrorCategory
import report.ErrorReport
import reflection.DescriptorChecks as DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import typemapping.TypeSignatureMapping as TypeSignatureMappingKt
import voicemail.util.VoicemailUtils
import com.facebook.internal.instrument.InstrumentUtility
import signatures.PropertySignature
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import android.adservices.topics.TopicsManager
import typemapping.TypeMappingConfig
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Subclasses implement onEvent and onFailure, and no helper in the companion calls either of them;
 * getTopicsManager is declared to return this type or null.
 */
abstract class HelperUtils {

    /**
     * Receives an Event, which is the emoji2 MetadataRepo type under an import alias.
     */
    abstract fun onEvent(event: Event)

    abstract fun onFailure(error: Throwable)

    companion object {
        // Filled by getSharedInstance on the first call made while the user is unlocked; once it
        // is set, every later call returns it regardless of the context passed.
        @JvmField
        var sharedInstance: ConfigProvider? = null

        // Created lazily while the user is still locked and kept apart from sharedInstance, so
        // that sharedInstance stays null until an unlocked call can fetch the component's
        // provider.
        @JvmField
        var defaultInstance: DefaultConfigProvider? = null

        // Keeps reading because one read may return fewer bytes than requested; bytes land in
        // buffer from index 0, so buffer must hold at least count bytes. The result falls below
        // count only when the stream ends first: with count 10, a read of 6 followed by -1 returns
        // 6.
        @JvmStatic
        fun readFully(stream: InputStream, buffer: ByteArray, count: Int): Int {
            var totalBytesRead = 0
            var bytesRead: Int
            while (totalBytesRead < count) {
                bytesRead = stream.read(buffer, totalBytesRead, count - totalBytesRead)
                // A negative result marks end of stream, and breaking here keeps that -1 out of
                // the running total.
                if (bytesRead < 0) {
                    break
                }
                totalBytesRead += bytesRead
            }
            return totalBytesRead
        }

        // Copies the stream in 4096-byte chunks into a growing buffer and returns all of it; an
        // empty stream yields an empty array, and the stream is not closed here.
        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            val bos = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var bytesRead: Int
            // Only a negative result ends the loop; a read that returns 0 bytes simply writes
            // nothing and loops again.
            while (stream.read(buffer, 0, buffer.size).also { bytesRead = it } >= 0) {
                bos.write(buffer, 0, bytesRead)
            }
            return bos.toByteArray()
        }

        // Suspends until the producer's channel is closed, then runs block; because block sits in
        // finally, it also runs when the wait is cancelled.
        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // The current Job must be the scope itself, so this works only from inside the
            // producer coroutine; any other caller fails with IllegalStateException before a close
            // handler is registered.
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // Runs after a normal close and after cancellation alike, so cleanup passed in
                // block is never skipped.
                block()
            }
        }

        // Bit 1 of flags appends the return type, bit 2 the name.
        @JvmStatic
        fun buildJvmSignature(descriptor: FunctionDescriptor, flags: Int): String {
            // With flags 3 the result is name, parameter list, then return type; flags 1 drops the
            // name, and flags 0 gives only the parenthesized parameter list. Constructors take the
            // name <init> and always end in V when the return type is requested.
            val includeName = (flags and 2) != 0
            val includeReturnType = (flags and 1) != 0
            return buildString {
                if (includeName) {
                    if (descriptor is ConstructorDescriptor) {
                        append("<init>")
                    } else {
                        append(descriptor.name.asString())
                    }
                }
                append("(")
                // An extension receiver is written first, as a leading parameter ahead of the
                // declared value parameters, matching how it is passed on the JVM.
                descriptor.extensionReceiverParameter?.let {
                    append(TypeSignatureMappingKt.mapType(
                        it.type,
                        JvmTypeFactory.INSTANCE,
                        TypeMappingConfig.DEFAULT
                    ))
                }

                for (parameter in descriptor.valueParameters) {
                    append(TypeSignatureMappingKt.mapType(
                        parameter.type,
                        JvmTypeFactory.INSTANCE,
                        TypeMappingConfig.DEFAULT
                    ))
                }
                append(")")

                if (includeReturnType) {
                    if (descriptor !is ConstructorDescriptor) {
                        // The return type is asserted non-null, so a non-constructor descriptor
                        // without one throws NullPointerException whenever bit 1 is set.
                        val returnType = descriptor.returnType!!

                        // Unit maps to V only when it is not nullable and the descriptor is not a
                        // PropertyAccessorDescriptorImpl. Otherwise it is mapped like any other type.
                        if (KotlinBuiltIns.isUnit(returnType) && !TypeUtils.isNullableType(descriptor.returnType!!) && descriptor !is PropertyAccessorDescriptorImpl) {
                            append("V")
                        } else {
                            append(TypeSignatureMappingKt.mapType(
                                descriptor.returnType!!,
                                JvmTypeFactory.INSTANCE,
                                TypeMappingConfig.DEFAULT
                            ))
                        }
                    } else {
                        // It's a constructor
                        append("V")
                    }
                }
            }
        }

        @JvmStatic
        fun getPropertyJvmSignature(property: PropertyDescriptor): String? {
            // Null is returned for local properties, for properties not declared directly in a
            // class, for classes with special names, and for getters that are not
            // PropertyGetterDescriptorImpl.
            if (DescriptorUtils.isLocal(property))
                return null

            // A property whose container is not a class, such as a top-level one, yields null
            // here.
            val classDescriptor = property.containingDeclaration as? ClassDescriptor ?: return null
            if (classDescriptor.name.isSpecial)
                return null

            val getter = property.getter as? PropertyGetterDescriptorImpl ?: return null

            // Flags 3 request both the getter's name and its return type, and that full getter
            // signature is combined with the containing class by PropertySignature.build.
            return PropertySignature.build(classDescriptor, buildJvmSignature(getter, 3))
        }

        // Chooses a Caller for the getter or setter of a property reference, based on the kind of
        // signature mapped from its descriptor. Bound references get a variant that holds the
        // receiver from getBoundReceiver, and every branch but MappedPropertySignature passes its
        // result through ReflectCalls.k at the end.
        @JvmStatic
        fun createPropertyAccessor(property: PropertyRef, isGetter: Boolean): Caller {
            // When the signature matches NO_CALLER_SIGNATURE, NoCaller is returned at once and
            // descriptor mapping is skipped.
            if (ImmutableIntList.NO_CALLER_SIGNATURE.matches(property.impl.signature)) {
                return NoCaller
            }
            // Four signature kinds are handled; any other kind throws
            // NoWhenBranchMatchedException.
            val caller = when (val descriptor = SignatureMapper.mapPropertySignature(property.impl.descriptor)) {
                is JavaFieldSignature -> {
                    createFieldAccessor(property, isGetter, descriptor.field)
                }
                is KotlinPropertySignature -> {
                    val method = run {
                        val signature = descriptor.jvmSignature
                        val nameResolver = descriptor.nameResolver
                        val functionMethodSignature = if (isGetter) {
                            // Bit 4 of the signature flags means a getter method is recorded and
                            // bit 8 means a setter is; when the needed bit is clear, method stays
                            // null and the fallback below is taken.
                            if ((signature.flags and 4) == 4) signature.getter else null
                        } else if ((signature.flags and 8) == 8) {
                            signature.setter
                        } else {
                            null
                        }
                        if (functionMethodSignature != null) {
                            // The recorded name and descriptor are turned into strings through
                            // nameResolver before the container is searched; if findMethod finds
                            // nothing, method is null and the same fallback applies.
                            property.impl.container.findMethod(nameResolver.getString(functionMethodSignature.name), nameResolver.getString(functionMethodSignature.desc))
                        } else {
                            null
                        }
                    }
                    if (method == null) {
                        // Without an accessor method, an internal underlying property of an inline
                        // class goes through unboxMethod; any other property needs a backing
                        // field, or a ReflectionError is thrown.
                        if (InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(property.impl.descriptor) && property.impl.descriptor.visibility == Visibilities.INTERNAL) {
                            val jClass = ReflectCalls.O(property.impl.descriptor.containingDeclaration)
                                ?: throw ReflectionError("Underlying property of inline class ${property.impl} should have a field", 0)
                            val unboxMethod = ReflectCalls.t(jClass, property.impl.descriptor)
                            // The unbound unbox caller lists the method's declaring class as its
                            // only type.
                            if (property.isBound) BoundUnboxMethodCaller(getBoundReceiver(property), unboxMethod) else UnboxMethodCaller(unboxMethod, listOf(unboxMethod.declaringClass))
                        } else {
                            val field = property.impl.javaField.value
                                ?: throw ReflectionError("No accessors or field is found for property ${property.impl}", 0)
                            createFieldAccessor(property, isGetter, field)
                        }
                    } else if (!Modifier.isStatic(method.modifiers)) {
                        // A non-static accessor uses MethodCaller when unbound and
                        // BoundInstanceMethodCaller, holding the receiver, when bound.
                        if (property.isBound) BoundInstanceMethodCaller(getBoundReceiver(property), method) else MethodCaller(method)
                    } else if (property.impl.descriptor.annotations.hasAnnotation(AnnotationNames.JVM_STATIC)) {
                        // For a static accessor of a @JvmStatic property, the bound variant is
                        // built without a receiver, unlike the plain static case below, which
                        // binds getBoundReceiver.
                        if (property.isBound) BoundJvmStaticMethodCaller(method, false, 4) else MethodCaller(4, 1, method, true)
                    } else {
                        // A static accessor without @JvmStatic gets MethodCaller with arguments 6
                        // and 2 when unbound, in contrast to 4 and 1 in the @JvmStatic case.
                        if (property.isBound) BoundStaticMethodCaller(getBoundReceiver(property), method) else MethodCaller(6, 2, method, false)
                    }
                }
                is JavaMethodSignature -> {
                    // A Java getter is always taken as present here, but a missing Java setter
                    // throws ReflectionError.
                    val method = if (isGetter) {
                        descriptor.getterMethod
                    } else {
                        descriptor.setterMethod ?: throw ReflectionError("No source found for setter of Java method property: ${descriptor.getterMethod}", 0)
                    }
                    if (property.isBound) BoundInstanceMethodCaller(getBoundReceiver(property), method) else MethodCaller(method)
                }
                is MappedPropertySignature -> {
                    val signature = if (isGetter) {
                        descriptor.getterSignature
                    } else {
                        descriptor.setterSignature ?: throw ReflectionError("No setter found for property ${property.impl}", 0)
                    }
                    // Looks the accessor up by the signature's method name and descriptor; if no
                    // method is found, ReflectionError is thrown.
                    val method = property.impl.container.findMethod(signature.method.name, signature.method.desc)
                        ?: throw ReflectionError("No accessor found for property ${property.impl}", 0)
                    Modifier.isStatic(method.modifiers)
                    // This branch returns directly, so its caller never passes through the ReflectCalls.k
                    // call at the end of the method.
                    return if (property.isBound) BoundInstanceMethodCaller(getBoundReceiver(property), method) else MethodCaller(method)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Reached by the Java field, Kotlin property and Java method branches, which hand
            // their caller and the accessor descriptor to ReflectCalls.k.
            return ReflectCalls.k(caller, property.accessorDescriptor, false)
        }

        // Builds a getter or setter over a Java field, choosing static or instance access and then
        // the bound or unbound form; createPropertyAccessor uses it both for Java fields and for
        // Kotlin properties that have no accessor method.
        @JvmStatic
        fun createFieldAccessor(property: PropertyRef, isGetter: Boolean, field: Field): FieldCaller {
            val descriptor = property.impl.descriptor
            // The companion's outer container decides the case: a companion inside a class that is
            // neither an interface nor an annotation class counts, and so does a deserialized
            // property whose proto is flagged as moved from an interface companion.
            val containingDeclaration = descriptor.containingDeclaration
            // A field of a companion object that is accessed through an instance rather than statically
            val isInstanceField = DescriptorUtils.isCompanionObject(containingDeclaration) &&
                containingDeclaration.containingDeclaration.let { outer ->
                    !DescriptorUtils.isKind(outer, ClassKind.INTERFACE) && !DescriptorUtils.isKind(outer, ClassKind.ANNOTATION_CLASS) ||
                        descriptor is DeserializedPropertyDescriptor && JvmProtoFlags.isMovedFromInterfaceCompanion(descriptor.proto)
                }

            // Static access is chosen only when the field is static and the property is not a
            // companion instance field; a @JvmStatic property then gets different caller arguments
            // than one without the annotation.
            if (!isInstanceField && Modifier.isStatic(field.modifiers)) {
                if (property.impl.descriptor.annotations.hasAnnotation(AnnotationNames.JVM_STATIC)) {
                    if (isGetter) {
                        return if (property.isBound) BoundJvmStaticFieldGetter(field, false) else FieldGetter(field, true, 1)
                    }
                    // For every setter variant, isNotPrimitiveType is passed as the second
                    // argument.
                    return if (property.isBound) BoundJvmStaticFieldSetter(field, isNotPrimitiveType(property), false) else FieldSetter(field, isNotPrimitiveType(property), true, 1)
                }
                if (isGetter) {
                    // A static field without @JvmStatic has no bound variant, so the same
                    // FieldGetter with arguments false and 2 serves both bound and unbound
                    // references.
                    return FieldGetter(field, false, 2)
                }
                return FieldSetter(field, isNotPrimitiveType(property), false, 2)
            }

            // Non-static fields and companion instance fields end up here: bound references keep
            // the receiver inside the caller, and unbound ones use the form with argument 0.
            return if (isGetter) {
                if (property.isBound) BoundInstanceFieldGetter(field, getBoundReceiver(property)) else FieldGetter(field, true, 0)
            } else {
                if (property.isBound) BoundInstanceFieldSetter(field, isNotPrimitiveType(property), getBoundReceiver(property)) else FieldSetter(field, isNotPrimitiveType(property), true, 0)
            }
        }

        // Returns true when the property's declared type is not nullable; a nullable type gives
        // false.
        @JvmStatic
        fun isNotPrimitiveType(property: PropertyRef): Boolean {
            return !TypeUtils.isNullableType(property.impl.descriptor.type)
        }

        @JvmStatic
        fun createAnrReport(reason: String?, callstack: String?): ErrorReport {
            val report = ErrorReport()

            report.category = ErrorCategory.AnrReport
            report.appVersion = Utility.getAppVersion()
            report.reason = reason
            report.callstack = callstack
            // The timestamp is in whole seconds and also becomes part of the file name: a report
            // made at 5000 ms gets timestamp 5 and the name anr_log_5.json.
            report.timestamp = System.currentTimeMillis() / 1000

            report.fileName = StringBuffer()
                .append("anr_log_")
                .append(report.timestamp.toString())
                .append(".json")
                .toString()

            return report
        }

        // The category comes from the file-name prefix, and the other fields come from JSON
        // returned by VoicemailUtils.readJsonFile, which is given only the bare file name, not the
        // file's path.
        @JvmStatic
        fun createReportFromFile(file: File): ErrorReport {
            val report = ErrorReport()
            val filename = file.name
            report.fileName = filename

            report.category = when {
                // The prefixes are tested in order and match those written by createCrashReport
                // and createAnrReport, so a report written by them reads back with the same
                // category.
                filename.startsWith("crash_log_") -> ErrorCategory.CrashReport
                filename.startsWith("shield_log_") -> ErrorCategory.CrashShield
                filename.startsWith("thread_check_log_") -> ErrorCategory.ThreadCheck
                filename.startsWith("analysis_log_") -> ErrorCategory.Analysis
                filename.startsWith("anr_log_") -> ErrorCategory.AnrReport
                else -> ErrorCategory.Unknown
            }

            // When no JSON comes back, the report carries only fileName and category, and its
            // other fields keep whatever ErrorReport starts with.
            val json: JSONObject? = VoicemailUtils.readJsonFile(filename)
            if (json != null) {
                // Missing keys yield timestamp 0 and null strings, and featureNames is null when
                // the key is absent or does not hold an array.
                report.timestamp = json.optLong("timestamp", 0)
                report.appVersion = json.optString("app_version", null)
                report.reason = json.optString("reason", null)
                report.callstack = json.optString("callstack", null)
                report.featureNames = json.optJSONArray("feature_names")
            }

            return report
        }

        @JvmStatic
        fun createCrashReport(e: Throwable?, category: ErrorCategory): ErrorReport {
            val report = ErrorReport()
            report.category = category
            report.appVersion = Utility.getAppVersion()
            // e is asserted non-null, so passing null throws NullPointerException; the reason is
            // the cause's text when a cause exists, otherwise the throwable's own text.
            report.reason = if (e!!.cause == null) e.toString() else e.cause.toString()

            val callstack = JSONArray()
            var t: Throwable? = e
            var cause: Throwable? = null
            // Walks the cause chain, adding each frame as a string and stopping at null or at a
            // throwable that is its own cause. For example, an exception with 2 frames whose cause
            // has 3 frames gives a 5-entry array, with the outer frames first.
            while (t != null && t !== cause) {
                for (element in t.stackTrace) {
                    callstack.put(element.toString())
                }
                cause = t
                t = t.cause
            }
            report.callstack = callstack.toString()
            report.timestamp = System.currentTimeMillis() / 1000

            // A category with no prefix of its own gets Unknown, and createReportFromFile maps any
            // name without a known prefix back to ErrorCategory.Unknown.
            val appendix = when (category) {
                ErrorCategory.CrashReport -> "crash_log_"
                ErrorCategory.CrashShield -> "shield_log_"
                ErrorCategory.ThreadCheck -> "thread_check_log_"
                ErrorCategory.Analysis -> "analysis_log_"
                ErrorCategory.AnrReport -> "anr_log_"
                else -> "Unknown"
            }

            report.fileName = StringBuffer()
                .append(appendix)
                .append(report.timestamp.toString())
                .append(".json")
                .toString()

            return report
        }

        @JvmStatic
        fun writeIntLittleEndian(n: Int, b: ByteArray, offset: Int) {

            // Writes the lowest byte first and needs four bytes from offset: 0x01020304 at offset
            // 0 yields 04 03 02 01.
            b[offset] = (n and 0xff).toByte()

            b[offset + 1] = (n shr 8 and 0xff).toByte()

            b[offset + 2] = (n shr 16 and 0xff).toByte()

            b[offset + 3] = (n shr 24 and 0xff).toByte()
        }

        /**
         * Write a "network byte order" (big endian) integer to an array of bytes.
         */
        @JvmStatic
        fun writeIntBigEndian(n: Int, b: ByteArray, offset: Int) {

            // Writes the highest byte first: 0x01020304 at offset 0 yields 01 02 03 04.
            b[offset] = (n shr 24 and 0xff).toByte()

            b[offset + 1] = (n shr 16 and 0xff).toByte()

            b[offset + 2] = (n shr 8 and 0xff).toByte()

            b[offset + 3] = (n and 0xff).toByte()
        }

        /**
         * Read an integer stored in little-endian order from an array of bytes.
         */
        @JvmStatic
        fun readIntLittleEndian(offset: Int, b: ByteArray): Int {

            // The lower three bytes are masked with 0xFF so that a negative byte's sign extension
            // cannot spill into higher bits, and the top byte needs no mask because shl 24 pushes
            // its extra bits out. Bytes FF 00 00 00 therefore read as 255, not -1.
            return b[offset].toInt() and 0xFF or (b[offset + 1].toInt() and 0xFF shl 8) or (b[offset + 2].toInt() and 0xFF shl 16) or (b[offset + 3].toInt() shl 24)
        }

        /**
         * Read an integer stored in big-endian (network byte) order from an array of bytes.
         */
        @JvmStatic
        fun readIntBigEndian(offset: Int, b: ByteArray): Int {

            // Same masking as the little-endian read, with byte order reversed: bytes 00 00 00 FF
            // read as 255, and FF 00 00 00 read as a negative number.
            return b[offset + 3].toInt() and 0xFF or (b[offset + 2].toInt() and 0xFF shl 8) or (b[offset + 1].toInt() and 0xFF shl 16) or (b[offset].toInt() shl 24)
        }

        // Writes eight bytes: the high 32 bits at offset, then the low 32 bits at offset + 4.
        @JvmStatic
        fun writeLongBigEndian(b: ByteArray, n: Long, offset: Int) {
            writeIntBigEndian((n shr 32).toInt(), b, offset)

            writeIntBigEndian((n and 0xffffffffL).toInt(), b, offset + 4)
        }

        @JvmStatic
        fun readLongLittleEndian(offset: Int, b: ByteArray): Long {
            val first = readIntLittleEndian(offset, b)
            val second = readIntLittleEndian(offset + 4, b)

            // Both halves are masked to 32 bits before they are combined, so a negative low word
            // cannot fill the high word with ones; a low int of -1 and a high int of 0 give
            // 4294967295.
            return first.toLong() and 0xffffffffL or (second.toLong() and 0xffffffffL shl 32)
        }

        // Tries each parser in list order on the same stream and returns the first known
        // orientation; a null stream, an empty list, or parsers that all answer unknown give
        // UNKNOWN_ORIENTATION.
        @JvmStatic
        fun getOrientation(
            parsers: List<HeaderParser>,
            `is`: InputStream?, byteArrayPool: BytePool
        ): Int {
            if (`is` == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }
            var `is` = `is`
            // A stream that cannot mark is wrapped in a RecyclableBufferedInputStream backed by
            // the pool, so it can be rewound between parsers.
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            // The mark covers 5 MiB; reset can return to the start only if each parser reads no
            // more than that.
            `is`.mark(MARK_LIMIT_BYTES)
            val parserCount = parsers.size
            for (i in 0 until parserCount) {
                val parser =
                    parsers[i]
                try {
                    val result = parser.getOrientation(`is`, byteArrayPool)
                    if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                        return result
                    }
                } finally {
                    // The reset runs in finally, so the next parser, and the caller after a
                    // return, see the stream at the marked start, even when a parser throws.
                    `is`.reset()
                }
            }
            return ImageHeaderParser.UNKNOWN_ORIENTATION
        }

        // Equals 5242880 bytes and serves as the mark limit in both image helpers.
        private const val MARK_LIMIT_BYTES = 5 * 1024 * 1024

        // Follows the same parser loop as getOrientation, but it calls getType, which is not given
        // the byte pool.
        @JvmStatic
        fun getImageType(
            parsers: List<HeaderParser>,
            `is`: InputStream?, byteArrayPool: BytePool
        ): ImageHeaderParser.ImageType {
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            `is`.mark(MARK_LIMIT_BYTES)
            val parserCount = parsers.size

            for (i in 0 until parserCount) {
                val parser = parsers[i]
                try {
                    val result = parser.getType(`is`)
                    if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                        return result
                    }
                } finally {
                    `is`!!.reset()
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN
        }

        // Builds the invoke function of a function class: the leading type parameters with IN
        // variance become value parameters, and the last type parameter becomes the return type.
        @JvmStatic
        fun createFunctionClassDescriptor(
            functionClass: FunctionClassDescriptor,
            isSuspend: Boolean,
        ): FunctionInvokeDescriptor {
            val typeParameters = functionClass.declaredTypeParameters
            val klass = FunctionDescriptors.createInvoke(functionClass, isSuspend)
            val thisAsReceiverParameter = functionClass.thisAsReceiverParameter

            // takeWhile stops at the first type parameter that is not IN. Names map T to instance
            // and E to receiver and lowercase all others, so type parameters P1 and P2 (both IN)
            // followed by R give parameters p1 and p2 at indexes 0 and 1.
            val valueParameters = typeParameters
                .takeWhile { it.variance == Variance.IN_VARIANCE }
                .withIndex()
                .map { (index, typeParameter) ->
                    val name = when (val text = typeParameter.name.asString()) {
                        "T" -> "instance"
                        "E" -> "receiver"
                        else -> text.lowercase()
                    }

                    ValueParameterDescriptorImpl(
                        klass,
                        null,
                        index,
                        Annotations.Companion.EMPTY,
                        Name.identifier(name),
                        typeParameter.defaultType,
                        false,
                        false,
                        false,
                        null,
                        SourceElement.NO_SOURCE
                    )
                }

            // last() throws NoSuchElementException when the class declares no type parameters.
            val returnType = typeParameters.last().defaultType
            // The function class's receiver goes in as the second argument, together with the
            // parameters and return type built above, and the resulting function is abstract and
            // public.
            klass.initialize(
                null,
                thisAsReceiverParameter,
                emptyList(),
                emptyList(),
                valueParameters,
                returnType,
                Modality.ABSTRACT,
                Visibilities.PUBLIC,
            )
            // Marks the generated parameter names as stable, which matters because they are
            // synthesized from type-parameter names.
            klass.setHasStableParameterNames(true)
            return klass
        }

        // Notifications made from this builder share the VisualVoicemail group, alert only on
        // their first post rather than on updates, and are cancelled when the user taps them.
        @JvmStatic
        fun createVoicemailNotificationBuilder(context: Context): Notification.Builder {
            return Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_voicemail)
                .setColor(context.getColor(R.color.dialer_theme_color))
                .setGroup("VisualVoicemail")
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
        }

        @JvmStatic
        fun getTopicsManager(context: Context): HelperUtils? {

            // Returns null when the device runs below Android R or when AdServicesInfo.version()
            // is below 4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                AdServicesInfo.version() >= 5) {
                context.getSystemService(TopicsManager::class.java)!!
                throw ClassCastException()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                AdServicesInfo.version() == 4) {
                context.getSystemService(TopicsManager::class.java)!!
                throw ClassCastException()
            }
            return null
        }

        @JvmStatic
        fun getFirstChild(viewGroup: ViewGroup): View {
            // getChildAt returns null for an index out of range, and that null is turned into an
            // exception whose message names the count; an empty group gives Index: 0, Size: 0.
            return viewGroup.getChildAt(0)
                ?: throw IndexOutOfBoundsException("Index: 0, Size: " + viewGroup.childCount)
        }

        // While the user is locked, this returns a lazily created DefaultConfigProvider without
        // touching sharedInstance, so the component's provider is fetched on the first call after
        // unlock.
        @JvmStatic
        fun getSharedInstance(context: Context): ConfigProvider? {
            if (sharedInstance != null)
                return sharedInstance!!

            if (!UserManagerCompat.isUserUnlocked(context)) {
                if (defaultInstance == null) {
                    defaultInstance = DefaultConfigProvider()
                }
                return defaultInstance!!
            }
            // The application context must be an DialerApplication, otherwise this cast throws
            // ClassCastException.
            val legacy = (context.applicationContext as DialerApplication).component()
            // The fetched provider is cached even if it is null, and in that case the next call
            // fetches it again.
            val configInstance = legacy.configProvider.get() as ConfigProvider?
            sharedInstance = configInstance
            return configInstance
        }

        @JvmStatic
        fun getBoundReceiver(property: PropertyRef): Any? {
            val impl = property.impl
            // Returns whatever ReflectCalls.g produces from the reference's bound receiver and its
            // descriptor; every bound Caller built above gets its receiver through here.
            return ReflectCalls.g(impl.boundReceiver, impl.descriptor)
        }

        @JvmStatic
        fun getCursorId(cursor: Cursor): String {
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id
            // column; otherwise the long value is returned as decimal text, so 42 becomes "42".
            val cursorId = cursor.getColumnIndexOrThrow("_id")
            val uid = cursor.getLong(cursorId)
            return "" + uid
        }

        @JvmStatic
        fun isReportable(element: StackTraceElement): Boolean {
            // A frame of the Facebook SDK's own code (or Meta's) makes a crash worth reporting.
            return InstrumentUtility.isFromFBorMeta(element)
        }
    }
}
