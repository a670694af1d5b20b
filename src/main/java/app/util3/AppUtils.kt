/*
 * Base class whose open methods act on a carrier configuration holder, and whose companion holds
 * stateless static helpers. On that holder, sendVvmMessage reads a port and a destination number,
 * gets a sender through the abstract createVvmSender hook, and calls deactivate on it. The
 * companion resolves descriptor overrides through one shared core, saves a bitmap as a PNG to the
 * pictures gallery, and parses a versioned built-ins package stream. It also forwards channel
 * elements into a flow collector, plus small text, HTTP header, network, interpolation and HTML
 * helpers. The only state the helpers share is the ContentValues built by
 * createImageContentValues, which both gallery branches start from.
 */
package app.util3

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.telecom.PhoneAccountHandle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as AnswerHost

import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils

import otp.DefaultErrorCodeHandler

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

import com.google.common.util.concurrent.AbstractFuture as SelectionDialog

import com.google.common.io.BaseEncoding
import com.google.common.io.BaseEncoding.DecodingException

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter as CallerInfoException

import kotlinx.coroutines.flow.FlowCollector

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl as BuiltInsPackage

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

import app.logging.Log2 as Logger2

import proto.messages.FileUtils

import carrier.CarrierConfigHelper as BannerHolder

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

import otp.OtpResponseHandler

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as AbstractMessage
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream as CodedInput
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException as InvalidMessageException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as ImmutableIntList

import com.google.common.base.Preconditions as ShareUtils

import app.voicemail.sms.VisualVoicemailSmsSender

import kotlin.reflect.jvm.internal.impl.storage.StorageManager


import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Subclasses must implement the reflective lookups, the three equality checks, the two
 * notification hooks and createVvmSender; the open members have working defaults.
 */
abstract class AppUtils {

    /**
     * Of the abstract members, only createVvmSender is called in this class, from sendVvmMessage.
     */
    abstract fun isRecordClass(clazz: Class<*>): Boolean

    abstract fun getRecordComponentNames(clazz: Class<*>): Array<String>?

    abstract fun findDefaultConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun findAccessorMethod(clazz: Class<*>, constructor: Field): Method?

    open fun sendVvmMessage(holder: BannerHolder) {
        // checkArgument throws IllegalArgumentException when the holder is not valid, so nothing
        // is read from an invalid holder.
        ShareUtils.checkArgument(holder.isValid())
        // The value read for the port key is cast to Int, so a non-Int value throws
        // ClassCastException here.
        val intValue = holder.getValue(0, "vvm_port_number_int") as Int
        // The validity check is repeated before the second read from the holder.
        ShareUtils.checkArgument(holder.isValid())
        val s = holder.getValue(null, "vvm_destination_number_string") as String?
        var sender: VisualVoicemailSmsSender? = null
        // TextUtils.isEmpty is true for both null and "", so either case only logs and leaves
        // sender null.
        if (TextUtils.isEmpty(s)) {
            Logger2.log("ProtocolHelper", "No destination number for this carrier.")
        } else {
            // Both casts throw ClassCastException if the holder returns another type; they only
            // run when a destination number exists.
            val context: Context = holder.context as Context
            val phoneAccountHandle: PhoneAccountHandle = holder.phoneAccountHandle as PhoneAccountHandle
            // toShort keeps the low 16 bits: a port of 2949 stays 2949, but 40000 becomes -25536.
            // The s!! cannot fail here because isEmpty already ruled out null.
            sender = createVvmSender(context, phoneAccountHandle, intValue.toShort(), s!!)
        }
        // Sender is null when there is no destination or when createVvmSender returns null; in
        // both cases nothing is deactivated.
        if (sender != null) {
            sender.deactivate()
        }
    }

    /**
     * Positional format string: argument 1 fills PWD and argument 2 fills OLD_PWD, so formatting
     * with "1234" and "0000" gives "XCHANGE_TUI_PWD PWD=1234 OLD_PWD=0000". The backslash keeps
     * Kotlin from reading $s as a template.
     */
    open val passwordChangeCommand: String
        get() = "XCHANGE_TUI_PWD PWD=%1\$s OLD_PWD=%2\$s"

    /**
     * The default passes the holder, handler and code straight to DefaultErrorCodeHandler;
     * subclasses may override it to handle codes differently.
     */
    open fun applyWithCallback(context: Context?, holder: BannerHolder, handler: OtpResponseHandler, i: Int) {
        DefaultErrorCodeHandler.handleErrorCode(holder, handler, i)
    }

    abstract fun areDescriptorsEqual(
        selectionDialog: SelectionDialog<*>,
        first: Any,
        second: Any
    ): Boolean

    abstract fun areValuesEqual(selectionDialog: SelectionDialog<*>, first: Any, second: Any): Boolean

    abstract fun areHoldersEqual(
        selectionDialog: SelectionDialog<*>,
        saveTask: Any,
        saveTask2: Any
    ): Boolean

    abstract fun notifyPairChanged(saveTask: Any, saveTask2: Any?)

    abstract fun notifyThreadChanged(saveTask: Any, thread: Thread?)

    /**
     * sendVvmMessage calls this only with a non-empty destination and a port already truncated to
     * Short; returning null makes sendVvmMessage do nothing further.
     */
    abstract fun createVvmSender(
        context: Context,
        phoneAccountHandle: PhoneAccountHandle,
        s: Short,
        destinationNumber: String
    ): VisualVoicemailSmsSender?

    companion object {
        // The flag z picks static (true) or non-static (false) override resolution. Both paths get
        // the same name, collections, class, reporter and OverridingUtil. The collection casts are
        // unchecked because of erasure, so wrong element types surface only when
        // DescriptorResolverUtils reads them. A null collection1 fails the non-null cast and
        // throws.
        @JvmStatic
        fun resolveOverridesCore(
            name: Name,
            collection: Collection<*>,
            collection1: Collection<*>?,
            classDescriptor: ClassDescriptor,
            errorReporter: CallerInfoException,
            overridingUtil: OverridingUtil,
            z: Boolean
        ): LinkedHashSet<Any?> {
            // Copying into a LinkedHashSet keeps the order of the resolved collection and drops
            // any element that appears twice.
            val linkedHashSet: LinkedHashSet<Any?> = LinkedHashSet()
            linkedHashSet.addAll(if (z) DescriptorResolverUtils.resolveOverridesForStaticMembers(
                name,
                collection as Collection<CallableMemberDescriptor>,
                collection1 as Collection<CallableMemberDescriptor>,
                classDescriptor,
                errorReporter, overridingUtil
            ) else DescriptorResolverUtils.resolveOverridesForNonStaticMembers(name, collection as Collection<CallableMemberDescriptor>,
                collection1 as Collection<CallableMemberDescriptor>, classDescriptor, errorReporter, overridingUtil))
            return linkedHashSet
        }

        // Entry point for non-static members: forwards every argument unchanged with z = false.
        @JvmStatic
        fun resolveOverridesForNonStatic(
            name: Name,
            collection: AbstractCollection<*>,
            collection1: Collection<*>?,
            classDescriptor: ClassDescriptor,
            errotReporter: CallerInfoException,
            overridingUtil: OverridingUtil
        ): LinkedHashSet<Any?> = resolveOverridesCore(
            name,
            collection,
            collection1,
            classDescriptor,
            errotReporter,
            overridingUtil,
            false
        )

        // Entry point for static members: forwards every argument unchanged with z = true;
        // answerHost is passed as the class descriptor.
        @JvmStatic
        fun resolveOverridesForStatic(
            name: Name,
            collection: Collection<*>,
            collection1: AbstractCollection<*>?,
            answerHost: AnswerHost,
            errorReporter: CallerInfoException,
            overridingUtil: OverridingUtil
        ): LinkedHashSet<Any?> = resolveOverridesCore(
            name,
            collection,
            collection1,
            answerHost,
            errorReporter,
            overridingUtil,
            true
        )


        // Returns the gallery uri of the saved PNG, or a file uri on older devices when the
        // gallery insert fails, or null when the Q+ insert, stream or write fails.
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun saveBitmapToGallery(
            bitmap: Bitmap,
            context: FragmentActivity
        ): Uri? {

            // Pattern: two-digit day, abbreviated month name in the default locale, two-digit
            // year, an underscore, then 24-hour hour and minute. Names therefore only differ
            // between saves made in different minutes.
            val dateFormat = "ddMMMyy_HHmm"
            var simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
            val currentDateAndTime = simpleDateFormat.format(Date())
            // From Android Q on, the image is written through a MediaStore entry; older versions
            // write a file path directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Working with Shared Storage Using MediaStore API in Scoped Storage Implementation
                val values = createImageContentValues()

                // Inserting the contentvalues to contentResolver and getting the Uri
                // Define your relative path
                val relativePath =
                    Environment.DIRECTORY_PICTURES + File.separator + "ScanDocuments"

                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                values.put(MediaStore.Images.Media.IS_PENDING, true)


                // A null uri skips the whole write block and reaches the final return null.
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                if (uri != null) {
                    val fos = context.contentResolver.openOutputStream(uri)
                    if (fos != null) {

                        try {
                            // A failed write removes the pending entry and returns null.
                            fos.use {
                                // compress returning false is turned into an exception so the same
                                // catch block removes the entry.
                                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                                    throw IOException("Bitmap could not be written")
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            // Deleting the pending row keeps an empty, never-finished entry out of
                            // the gallery.
                            context.contentResolver.delete(uri, null, null)
                            return null
                        }
                    } else {
                        context.contentResolver.delete(uri, null, null)
                        return null
                    }
                    // The same ContentValues are reused, so the update also resends the MIME type,
                    // dates and relative path along with the cleared pending flag and the display
                    // name.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "Doc_$currentDateAndTime")
                    context.contentResolver.update(uri, values, null, null)

                    return uri
                }
            } else {
                // These for devices running on android < Q
                val file: File = File(
                    FileUtils.join(
                        Environment.getExternalStorageDirectory().toString(),
                        File.separator, Environment.DIRECTORY_PICTURES + "/ScanDocuments"
                    ),
                )
                // The directory may be missing on first use; mkdirs also creates the missing
                // parent directories.
                if (!file.exists()) {
                    file.mkdirs()
                }

                // Example: if Doc_T.png exists, the loop tries Doc_T_1.png, then Doc_T_2.png,
                // until a free name is found.
                val fileName: String = "Doc_" + currentDateAndTime + ".png"
                var image = File(file, fileName)
                var copyIndex = 1
                while (image.exists()) {
                    image = File(file, "Doc_" + currentDateAndTime + "_" + copyIndex + ".png")
                    copyIndex++
                }

                // A name already in use gets a numeric suffix, so no existing file is overwritten.
                val fos = FileOutputStream(image) // Output stream


                try {
                    // use closes the stream whether or not compress throws.
                    fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Add the image to the system gallery
                if (image.absolutePath != null) {
                    // On these versions the gallery entry points at the written file through the
                    // DATA column instead of receiving the bytes.
                    val values = createImageContentValues()
                    // .DATA is deprecated in API 29
                    values.put(MediaStore.Images.Media.DATA, image.absolutePath)
                    val galleryUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    // The uri of the inserted gallery entry is returned, or a file uri when the
                    // insert fails.
                    return galleryUri ?: Uri.fromFile(image)
                }
            }
            // Reached only when the Q+ insert returned null.
            return null
        }

        // The checks run in order: a transform wins for every value, including null. Then null or
        // CharSequence is appended directly, then Char, then toString. Example: 42 with no
        // transform appends "42".
        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(appendable: Appendable, value: Any?, transform: ((Any?) -> CharSequence?)?) {
            if (transform != null) {
                appendable.append(transform.invoke(value))
            }
            else if (value == null || value is CharSequence) {
                // Appendable.append with a null CharSequence appends the four characters "null".
                appendable.append(value as CharSequence?)
            }
            else if (value is Char) {
                // Char goes through append(char), so no String is built for it.
                appendable.append(value)
            }
            else {
                appendable.append(value.toString())
            }
        }

        // Returns null without a handler. Otherwise it returns a proxy that implements only cls
        // and sends every call to the handler.
        @JvmStatic
        fun createProxy(cls: Class<*>, invocationHandler: InvocationHandler?): Any? {
            if (invocationHandler == null) {
                return null
            }
            // Proxy.newProxyInstance requires cls to be an interface visible from the AppUtils
            // class loader; otherwise it throws IllegalArgumentException.
            return cls.cast(
                Proxy.newProxyInstance(
                    AppUtils::class.java.classLoader,
                    arrayOf<Class<*>>(cls),
                    invocationHandler
                )
            )
        }

        @JvmStatic
        fun createImageContentValues(): ContentValues {
            val values = ContentValues()
            // Both gallery branches of saveBitmapToGallery start from these values and then add
            // their own path columns.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so 12345678 ms becomes
            // 12345 here.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            return values
        }

        // Reads a version header, parses the package proto only when that version is compatible,
        // and closes the stream either way. It then builds the package fragment; an incompatible
        // version throws UnsupportedOperationException with both versions in the message.
        @JvmStatic
        fun readBuiltInPackage(
            fqName: FqName,
            storageManager: StorageManager,
            module: ModuleDescriptor,
            inputStream: InputStream
        ): BuiltInsPackage {
            val version: BuiltInsBinaryVersion
            val ourVersion: BuiltInsBinaryVersion
            val proto: ImmutableIntList? = inputStream.use { stream ->
                version = java.io.DataInputStream(stream).let { data -> BuiltInsBinaryVersion(*IntArray(data.readInt()) { data.readInt() }) }
                ourVersion = BuiltInsBinaryVersion.INSTANCE
                // With major version 0 the minor version must match exactly,
                // otherwise the majors must match and the minor may not be newer than ours
                val compatible = if (version.major == 0) {
                    ourVersion.major == 0 && version.minor == ourVersion.minor
                } else {
                    version.major == ourVersion.major && version.minor <= ourVersion.minor
                }
                // Worked example: with our version at major 1, minor 3, a file at 1.2 parses, 1.4
                // does not, and 2.0 does not.
                if (compatible) {
                    val registry = ExtensionRegistryLite.newInstance()
                    BuiltInsProtoBuf.registerAllExtensions(registry)
                    val parser = ImmutableIntList.PARSER
                    // The coded input continues on the same stream, so parsing starts right after
                    // the version ints.
                    val input = CodedInput.newInstance(stream)
                    val message = parser.parsePartialFrom(input, registry) as AbstractMessage
                    try {
                        // A last tag of 0 means the message ended at the end of input. Otherwise
                        // the exception is thrown with the partly parsed message attached.
                        input.checkLastTagWas(0)
                    } catch (e: InvalidMessageException) {
                        e.setUnfinishedMessage(message)
                        throw e
                    }
                    // Parsing was partial, so missing required fields are checked here and
                    // reported as an invalid-message exception.
                    if (!message.isInitialized) throw UninitializedMessageException(message).asInvalidProtocolBufferException().setUnfinishedMessage(message)
                    message as ImmutableIntList
                } else {
                    null
                }
            }
            // The stream is already closed by use at this point; only the parsed message and the
            // version are passed on.
            if (proto != null) {
                // The library keeps this constructor private: it is reached by reflection.
                return BuiltInsPackage::class.java.declaredConstructors.first { it.parameterCount == 6 }.also { it.isAccessible = true }.newInstance(
                    fqName,
                    storageManager,
                    module,
                    proto,
                    version, false
                ) as BuiltInsPackage
            } else {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: " +
                            "expected ${ourVersion}, actual $version. " +
                            "Please update Kotlin"
                )
            }
        }


        // Null input returns null. Input is tried with the standard alphabet first, and only a
        // DecodingException cause triggers the URL-safe retry; any other IllegalArgumentException
        // is rethrown.
        @JvmStatic
        fun decodeBase64(str: String?): ByteArray? {
            if (str == null) {
                return null
            }
            return try {
                BaseEncoding.base64().decode(str)
            } catch (e: IllegalArgumentException) {
                if (e.cause is DecodingException) {
                    // The retry trims characters up to the space character from both ends; a
                    // string containing '-' or '_' fails the standard alphabet and is decoded
                    // here. A failure in this retry is not caught.
                    return BaseEncoding.base64Url().decode(str.trim { it <= ' ' })
                }
                throw e
            }
        }


        // Sends every channel element to the collector in order. When consume is true, the channel
        // is cancelled after normal completion and also after any failure.
        @JvmStatic
        suspend fun consumeChannel(
            collector: FlowCollector<Any?>,
            channel: ReceiveChannel<Any?>,
            consume: Boolean
        ) {
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    // Each result prepared by hasNext() may be taken only once
                    // A closed channel rethrows its own close cause. The generic exception is
                    // used only when there is none.
                    val value = iterator.next()
                    // emit may suspend or throw; an exception from the collector reaches the catch
                    // block just like one from the channel.
                    collector.emit(value)
                }
            } catch (e2: Throwable) {
                if (consume) {
                    // A CancellationException is passed to cancel as is. Any other failure is
                    // wrapped, with the original kept as its cause, and the original is still
                    // rethrown below.
                    var cancel = e2 as? CancellationException
                    if (cancel == null) {
                        cancel = CancellationException("Channel was consumed, consumer had failed")
                        cancel.initCause(e2)
                    }
                    channel.cancel(cancel)
                }
                throw e2
            }
            if (consume) {
                // Reached only after hasNext returned false without an exception.
                channel.cancel(null)
            }
        }


        // Counts how many of four thresholds a level crosses: below 4.0, below 2.2, above 35,
        // above 50. The result is 0, 1 or 2, since a level cannot be both low and high. Examples:
        // 1.0 gives 2, 3.0 gives 1, 10 gives 0, 40 gives 1, 60 gives 2. Exactly 4.0 or 35 gives 0,
        // and NaN gives 0 because every comparison is false.
        @JvmStatic
        fun classifyLevel(level: Float): Float {
            var criticalWarnings = 0.0f
            if (level < 4.0) criticalWarnings =
                criticalWarnings + 1.0f
            if (level < 2.2) criticalWarnings =
                criticalWarnings + 1.0f
            if (level > 35) criticalWarnings =
                criticalWarnings + 1.0f
            if (level > 50) criticalWarnings =
                criticalWarnings + 1.0f
            return criticalWarnings
        }


        @JvmStatic
        fun findParameterByName(
            name: Name,
            classDescriptor: ClassDescriptor
        ): ParameterDescriptor? {
            // Zero or several constructors return null, so the lookup only runs on a class with a
            // single constructor.
            val constructors = classDescriptor.constructors
            if (constructors.size != 1) {
                return null
            }
            // Returns the first value parameter whose Name equals the given name, or null when
            // none matches.
            @Suppress("UNCHECKED_CAST")
            return ((constructors.first() as ConstructorDescriptor?)!!.valueParameters as List<ParameterDescriptor>)
                .find { module -> (module as Named).name == name }
        }


        // Returns null when the check accepts the descriptor, and the check's description
        // otherwise.
        @JvmStatic
        fun getRejectionReason(
            extensionRegistryLite: Check,
            descriptor: FunctionDescriptor
        ): String? {
            if (extensionRegistryLite.check(descriptor)) {
                return null
            }
            return extensionRegistryLite.description
        }


        // Returns false for the eight listed connection-level header names and true for every
        // other name. The match ignores case, so "keep-alive" gives false and "Content-Type" gives
        // true.
        @JvmStatic
        fun isEndToEndHeader(str: String): Boolean {
            return !"Connection".equals(str, ignoreCase = true) && !"Keep-Alive".equals(
                str,
                ignoreCase = true
            ) && !"Proxy-Authenticate".equals(
                str,
                ignoreCase = true
            ) && !"Proxy-Authorization".equals(
                str,
                ignoreCase = true
            ) && !"TE".equals(
                str,
                ignoreCase = true
            ) && !"Trailers".equals(
                str,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(
                str,
                ignoreCase = true
            ) && !"Upgrade".equals(str, ignoreCase = true)
        }


        // Any exception, including the one from a null context at the !!, is printed and turned
        // into false.
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            return try {
                val connectivityManager =
                    context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // No active network, or no capabilities for it, means false.
                val network = connectivityManager.activeNetwork ?: return false
                val nwInfo =
                    connectivityManager.getNetworkCapabilities(network) ?: return false
                (nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }


        // Fraction 0 gives start and 1 gives end; with start 10 and end 20, 0.25 gives 12.5. The
        // fraction is not clamped, so 1.5 gives 25.
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            return end * fraction + (1 - fraction) * start
        }

        // Null input returns null. From Android N on, HtmlCompat parses in legacy mode; older
        // versions use the single-argument Html.fromHtml.
        @JvmStatic
        fun fromHtmlCompat(htmlString: String?): Spanned? {
            if (htmlString == null) {
                return null
            }
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
                else return Html.fromHtml(htmlString)
            }else {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlString)
            }
            return result
        }

    }
}
