/*
 * Gathers unrelated static helpers: exact integer log and ceiling division, overflow-capped
 * request counters on AtomicLong, an app-op-aware permission check, pixel conversions, content
 * queries, drawable loading, rule-config parsing and caching, and a reflective WebView factory
 * lookup. A second group turns Java reflection data into kotlin-reflect form. toTypeDescriptor
 * converts a Class to a class-literal value, and visitAnnotation feeds an annotation and its
 * arguments, recursively, into an annotation visitor. parseConfig builds the RuleEntry type that
 * downloadToCache takes. The private objects at the bottom wrap the platform calls these helpers
 * make, and useVectorCompat is a volatile latch that loadDrawable reads and clears.
 */
package com.bumptech.glide

import app.voicemail.Action
import otp.OtpResponseHandler
import status.AirplaneModeAction
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.text.SpannableString
import android.util.Log
import android.util.TypedValue
import android.webkit.WebView
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource as AnnotationWrapper
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import com.aldevan.solsavel.ringtone.R
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as Dismisser
import common.ErrorCodes
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as TypeDescriptor
import androidx.core.content.ContextCompat
import io.reactivex.plugins.RxJavaPlugins
import app.fensatix.FensaTixReporter
import voicemail.util.VoicemailUtils
import app.enums.EnumIndexMapper
import app.holder.BundleFactory
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import app.audio.model.CacheDirs
import app.audio.model.ConfigParser
import app.audio.model.RuleEntry
import app.audio.model.TaggedCallback
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import android.telephony.PhoneNumberUtils
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as PrimitiveTypes
import androidx.core.content.res.ResourcesCompat
import app.missedcall.BannerHolder
import com.facebook.appevents.internal.FileDownloadTask
import androidx.appcompat.view.ContextThemeWrapper as ThemedContextWrapper
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor as AnnotationSink
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentSink
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

object c_2 {

    /**
     * Volatile so that the false written by loadDrawable after a NoClassDefFoundError is seen by
     * every thread; nothing in this file sets it back to true.
     */
    @JvmField
    @Volatile
    var useVectorCompat = true

    // Exact base-2 logarithm; throws when x is not a power of two.
    @JvmStatic
    fun ceilLog2(x: Int): Int {
        val mode = RoundingMode.UNNECESSARY
        // Zero and negatives are rejected first, because the power-of-two test below is only
        // meaningful for positive x.
        if (x <= 0) {
            throw IllegalArgumentException("x ($x) must be > 0")
        }
        when (mode) {
            RoundingMode.UNNECESSARY -> if (!(x > 0 && x and x - 1 == 0)) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            RoundingMode.DOWN, RoundingMode.FLOOR -> return 31 - Integer.numberOfLeadingZeros(x)
            RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)

            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val leadingZeros = Integer.numberOfLeadingZeros(x)
                val cmp = (-1257966797 ushr leadingZeros) - x
                val logFloor = 31 - leadingZeros
                return logFloor + (cmp ushr 31)
            }

            else -> throw AssertionError()
        }
        // Reached only after the power-of-two check has passed, so the floor log is exact: x = 8
        // has 28 leading zeros, giving 31 - 28 = 3, while x = 12 throws before this point.
        return 31 - Integer.numberOfLeadingZeros(x)
    }

    // Adds n to the requested amount, capping at Long.MAX_VALUE.
    @JvmStatic
    fun AtomicLong.addRequested(n: Long) {
        while (true) {
            val current = this.get()
            // Long.MAX_VALUE means unbounded, so it stays unchanged and any further n is ignored.
            if (current == Long.MAX_VALUE) {
                break
            }
            var update = current + n
            // An overflowing sum wraps negative and is clamped: current Long.MAX_VALUE - 1 with n
            // = 5 wraps below zero and is stored as Long.MAX_VALUE.
            if (update < 0) {
                update = Long.MAX_VALUE
            }
            // compareAndSet fails when another thread changed the value since get, and the loop
            // then recomputes from the fresh value.
            if (this.compareAndSet(current, update)) {
                break
            }
        }
    }

    /**
     * Subtracts n produced items from the requested amount. Long.MAX_VALUE means unbounded and is
     * left unchanged. A result below zero is reported through RxJavaPlugins and stored as 0:
     * current 3 with n 5 gives -2, which is reported and stored as 0. The loop retries when
     * another thread changed the value between get and compareAndSet.
     */
    @JvmStatic
    fun AtomicLong.decrementRequested(n: Long) {
        while (true) {
            val current = this.get()
            if (current == Long.MAX_VALUE) {
                break
            }
            var update = current - n
            if (update < 0) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                update = 0
            }
            if (this.compareAndSet(current, update)) {
                break
            }
        }
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package exists for
     * the uid, and -2 when the permission is granted but its app-op is not allowed. A permission
     * with no app-op counts as granted once checkPermission passes.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName = context.packageName
        // -1 is the value checkPermission returns for a denied permission, so any other result
        // goes on to the app-op check.
        if (context.checkPermission(permission, pid, uid) != -1) {
            val op = PermissionHelper.permissionToOp(permission)
            if (op != null) {
                if (packageName == null) {
                    // A context without a package name falls back to the first package registered
                    // for this uid; when there is none, the check reports -1.
                    val packages = context.packageManager.getPackagesForUid(uid)
                    if (packages == null || packages.size <= 0) {
                        return -1
                    }
                    packageName = packages[0]
                }
                val currentUid = android.os.Process.myUid()
                val currentPackage = context.packageName
                val mode: Int
                // uid is myUid, so this branch is taken when packageName is still the context's
                // own; otherwise the op is noted as a proxy for packageName.
                if (currentUid == uid && currentPackage == packageName) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val manager = AppOpsHelper.getAppOpsManager(context)
                        var result = AppOpsHelper.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
                        // On API 29+ the op is checked first for the calling uid and, only when
                        // that is allowed (0), again for this uid and the context's op package, so
                        // both checks must allow it.
                        if (result == 0) {
                            result = AppOpsHelper.checkOpNoThrow(manager, op, uid, AppOpsHelper.getOpPackageName(context))
                        }
                        mode = result
                    } else {
                        mode = PermissionHelper.noteProxyOpNoThrow(PermissionHelper.getSystemService(context, AppOpsManager::class.java), op, packageName)
                    }
                } else {
                    mode = PermissionHelper.noteProxyOpNoThrow(PermissionHelper.getSystemService(context, AppOpsManager::class.java), op, packageName)
                }
                // Any mode but 0 becomes -2, including the 1 returned when no AppOpsManager is
                // available.
                if (mode != 0) {
                    return -2
                }
            }
            return 0
        }
        return -1
    }

    @JvmStatic
    fun createSupportNumberText(supportCallId: Int, ctx: Context): SpannableString {
        // supportCallId is a string resource id, not a number; the display-number resource is
        // passed as its format argument.
        return Helpers.formatNumber(supportCallId, ctx.resources, ctx.getString(R.string.verizon_domestic_customer_support_display_number))
    }

    @JvmStatic
    fun dipToPixels(dipValue: Int, ctx: Context): Float {
        // Scales by the display density and does not round: 16 dip at density 2.0 gives 32.0
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), ctx.resources.displayMetrics)
    }

    @JvmStatic
    fun createCallSupportAction(ctx: Context): Action {
        return Action(ctx.getString(R.string.voicemail_action_call_customer_support), AirplaneModeAction(ctx, 2), false)
    }

    @JvmStatic
    fun Dismisser.getMappedType(): DescriptorVisibility {
        return DescriptorVisibilities.toDescriptorVisibility(this)
    }

    // Integer division rounded towards positive infinity.
    @JvmStatic
    fun ceilDiv(p: Int, q: Int): Int {
        val mode = RoundingMode.CEILING
        // Checked before dividing so that a zero divisor throws with this message.
        if (q == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Kotlin's / truncates towards zero, so rem keeps p's sign and a non-zero rem means div
        // was cut short.
        val div = p / q
        val rem = p - q * div
        if (rem != 0) {
            // signum is -1 when p and q have opposite signs and 1 otherwise, which is the sign of
            // the true quotient.
            val signum = (p xor q) shr 31 or 1
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                // Only positive quotients round up: 7 / 2 gives div 3, rem 1, signum 1, so 4 is
                // returned; -7 / 2 gives div -3, rem -1, signum -1, so -3 stays.
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                    if (cmpRemToHalfDivisor == 0) false else cmpRemToHalfDivisor > 0
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }
        return div
    }

    @JvmStatic
    fun dpToPixelsInt(dp: Int): Int {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (dp * DialerApplication.instance.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        if (cursor != null) {
            // RuntimeExceptions from the close propagate; only checked exceptions are swallowed.
            try {
                BundleFactory.close(cursor)
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun queryColumnValue(ctx: Context, uri: Uri, columnName: String): String? {
        val resolver = ctx.contentResolver
        var cursor = null as Cursor?
        try {
            // The projection holds only columnName, so its value is always at column 0.
            cursor = resolver.query(uri, arrayOf(columnName), null, null, null)
            // Null is returned when the cursor has no rows or the value is SQL NULL; a null cursor
            // makes the !! throw, which the catch below logs like any other failure.
            if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            Log.w("DocumentFile", "Failed query: $e")
        } finally {
            // Runs on every path, including the early return, and accepts a null cursor.
            closeQuietly(cursor)
        }
        return null
    }

    @JvmStatic
    fun FqName.tail(prefix: FqName): FqName {
        // A root prefix, or a name that does not continue the prefix at a dot boundary, leaves the
        // name unchanged: a.bc with prefix a.b stays a.bc because the next character is c, not a
        // dot.
        if (this != prefix && !prefix.isRoot()) {
            val name = this.asString()
            val prefixName = prefix.asString()
            if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
                return this
            }
        }
        if (!prefix.isRoot()) {
            if (this == prefix) {
                return FqName.ROOT
            }
            // Drops the prefix and its separating dot: a.b.c with prefix a.b gives c.
            val rest = this.asString().substring(prefix.asString().length + 1)
            return FqName(rest)
        }
        return this
    }

    @JvmStatic
    fun toTypeDescriptor(klass: Class<*>): TypeDescriptor {
        var arrayDimensions = 0
        var type = klass
        // Peels off array levels, counting them, down to the element class.
        while (type.isArray) {
            ++arrayDimensions
            type = type.componentType!!
        }
        if (type.isPrimitive) {
            if (type === Void.TYPE) {
                // Java void is named as Kotlin's Unit class.
                return TypeDescriptor(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), arrayDimensions)
            } else {
                val primitiveType = PrimitiveTypes.get(type.name).primitiveType
                // The innermost level of a primitive array is absorbed into the primitive array
                // class: int[][] becomes the IntArray class with one dimension, and int[] becomes
                // IntArray with none.
                return if (arrayDimensions > 0) {
                    TypeDescriptor(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayDimensions - 1)
                } else {
                    TypeDescriptor(ClassId.topLevel(primitiveType.typeFqName), arrayDimensions)
                }
            }
        } else {
            val classDescriptor = ClassMapper.classId(type)
            // Java classes with a Kotlin counterpart are named by the Kotlin class, so
            // java.lang.String becomes kotlin.String; all others keep their Java ClassId.
            val convertedDesc = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classDescriptor.asSingleFqName()) ?: classDescriptor
            return TypeDescriptor(convertedDesc, arrayDimensions)
        }
    }

    @JvmStatic
    fun visitAnnotation(sink: AnnotationSink, annotation: Annotation) {
        val annotationType = Helpers.annotationType(annotation)
        val annotationClass = Helpers.toJavaClass(annotationType)
        val classDesc = ClassMapper.classId(annotationClass)
        // A null argument sink means the visitor does not want this annotation's arguments, so
        // they are skipped.
        val argSink = sink.visitAnnotation(classDesc, AnnotationWrapper(annotation))
        if (argSink != null) {
            visitAnnotationArguments(argSink, annotation, annotationClass)
        }
    }

    @JvmStatic
    fun visitAnnotationArguments(sink: ArgumentSink, annotation: Annotation, annotationClass: Class<*>) {
        // An annotation's declared methods are its elements, and invoking each one on the instance
        // yields that element's value.
        val methods = annotationClass.declaredMethods
        for (method in methods) {
            val value = try {
                // An inaccessible element is skipped; a null result fails the !!, and that
                // failure, like any other invocation failure, propagates.
                method.invoke(annotation)!!
            } catch (e: IllegalAccessException) {
                continue
            }
            val argName = Name.identifier(method.name)
            var valueClass: Class<*> = value.javaClass
            // Values are dispatched by runtime class in this order: class literals, plain
            // constants listed in SupportedTypes, enum constants, nested annotations, then arrays.
            // Anything else throws.
            if (valueClass == Class::class.java) {
                sink.visitClassLiteral(argName, toTypeDescriptor(value as Class<*>))
            } else if (valueClass in SupportedTypes.types) {
                sink.visit(argName, value)
            } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                // An enum constant with its own body belongs to an anonymous subclass that is not
                // itself an enum, so the enclosing enum class is named instead.
                if (!valueClass.isEnum) {
                    valueClass = valueClass.enclosingClass!!
                }
                sink.visitEnum(argName, ClassMapper.classId(valueClass), Name.identifier((value as Enum<*>).name))
            } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                // At runtime an annotation value is a proxy, and its first interface is the
                // annotation type.
                val annotationClass2 = valueClass.interfaces.first()!!
                val nestedSink = sink.visitAnnotation(argName, ClassMapper.classId(annotationClass2))
                if (nestedSink != null) {
                    visitAnnotationArguments(nestedSink, value as Annotation, annotationClass2)
                }
            } else {
                if (!valueClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                }
                val arraySink = sink.visitArray(argName)
                if (arraySink != null) {
                    val componentType = valueClass.componentType!!
                    // The array's component type decides how every element is visited; a String
                    // array reaches the last branch, where each element goes to visit.
                    if (componentType.isEnum) {
                        val enumEntryClass = ClassMapper.classId(componentType)
                        for (next in value as Array<*>) {
                            arraySink.visitEnum(enumEntryClass, Name.identifier((next as Enum<*>).name))
                        }
                    } else if (componentType == Class::class.java) {
                        for (next in value as Array<*>) {
                            arraySink.visitClassLiteral(toTypeDescriptor(next as Class<*>))
                        }
                    } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                        for (next in value as Array<*>) {
                            val nestedSink2 = arraySink.visitAnnotation(ClassMapper.classId(componentType))
                            if (nestedSink2 != null) {
                                visitAnnotationArguments(nestedSink2, next as Annotation, componentType)
                            }
                        }
                    } else {
                        for (next in value as Array<*>) {
                            arraySink.visit(next)
                        }
                    }
                    // Each array sink, and each argument sink at the end of the loop, is closed
                    // with visitEnd after its elements; nested annotations are closed the same way
                    // through the recursive call.
                    arraySink.visitEnd()
                }
            }
        }
        sink.visitEnd()
    }

    @JvmStatic
    fun loadDrawable(callerContext: Context, ctx: Context, id: Int, theme: Resources.Theme?): Drawable? {
        try {
            // Once a NoClassDefFoundError sets this false, it stays false, and later calls go
            // straight to ResourcesCompat.
            if (useVectorCompat) {
                // With a theme, the context is wrapped so that the loader resolves attributes
                // against that theme.
                var themedCtx = ctx
                if (theme != null) {
                    val wrapper = ThemedContextWrapper(ctx, theme)
                    themedCtx = wrapper
                }
                return VoicemailUtils.loadDrawable(themedCtx, id)
            }
        } catch (e: NoClassDefFoundError) {
            useVectorCompat = false
        } catch (e: IllegalStateException) {
            // An IllegalStateException for a context from another package falls back to
            // ContextCompat; for the caller's own package it propagates.
            if (callerContext.packageName != ctx.packageName) {
                return ContextCompat.getDrawable(ctx, id)
            } else {
                throw e
            }
        } catch (e: Resources.NotFoundException) {
        }
        // Reached after a NoClassDefFoundError, after a Resources.NotFoundException, or when the
        // latch is already false; a null theme falls back to the context's own.
        val resolvedTheme: Resources.Theme = theme ?: ctx.theme
        return ResourcesCompat.getDrawable(ctx.resources, id, resolvedTheme)
    }

    @JvmStatic
    fun parseConfig(json: JSONObject?): RuleEntry? {
        if (json == null) {
            return null
        }
        try {
            // use_case, asset_uri, version_id and thresholds are required, and a missing or
            // mistyped one throws JSONException, so the outer catch returns null. rules_uri alone
            // is optional and defaults to null.
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            val rulesUri = json.optString("rules_uri", null)
            val version = json.getInt("version_id")
            val parser = ConfigParser.instance
            val thresholdsArray = json.getJSONArray("thresholds")
            var thresholds: FloatArray? = null
            // When FensaTixReporter flags ConfigParser or its instance, thresholds are skipped
            // and the entry is still built with null.
            if (!FensaTixReporter.isReported(ConfigParser::class.java)) {
                try {
                    if (!FensaTixReporter.isReported(parser) && thresholdsArray != null) {
                        try {
                            val values = FloatArray(thresholdsArray.length())
                            thresholds = values
                            val length = thresholdsArray.length()
                            for (index in 0 until length) {
                                try {
                                    // A JSONException leaves that slot at 0f. A string that is not
                                    // a number throws NumberFormatException instead, which the
                                    // surrounding catch reports, and all thresholds become null:
                                    // ["0.5", "x"] yields null.
                                    values[index] = thresholdsArray.getString(index).toFloat()
                                } catch (e: JSONException) {
                                }
                            }
                        } catch (e: Throwable) {
                            FensaTixReporter.reportException(parser, e)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                } catch (e: Throwable) {
                    FensaTixReporter.reportException(ConfigParser::class.java, e)
                    thresholds = null
                }
            } else {
                thresholds = null
            }
            // thresholds is also null when any threshold fails to parse; the entry is built in
            // every case that reaches here.
            return RuleEntry(useCase, assetUri, rulesUri, version, thresholds)
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun downloadToCache(rConfig: RuleEntry, callback: ArrayList<*>) {
        val key = rConfig.key
        val version = rConfig.version
        val cacheDir = CacheDirs.directory()
        if (cacheDir != null) {
            val listOfFiles = cacheDir.listFiles()
            if (listOfFiles != null && listOfFiles.isNotEmpty()) {
                // Stale versions of this key are deleted: with key k and version 3, k_2 is removed
                // and k_3 is kept.
                val prefixToKeep = "${key}_$version"
                var file: File
                var name: String
                for (j in listOfFiles.indices) {
                    file = listOfFiles[j]
                    name = file.name
                    if (name.startsWith(key, false) && !name.startsWith(prefixToKeep, false)) {
                        file.delete()
                    }
                }
            }
        }
        val fileName = "${key}_$version"
        val uri = rConfig.label
        val tf = TaggedCallback(callback, 0)
        // The key_version name that decided what to keep is also the target file, so a file
        // already present is loaded locally instead of fetched again.
        val out = File(CacheDirs.directory(), fileName)
        if (out.exists()) {
            tf.loadLocalRules(out)
        } else {
            // Otherwise a FileDownloadTask is started for the entry's label, with out as its
            // target and tf passed along.
            FileDownloadTask(uri, out, tf).execute()
        }
    }

    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getWebViewProviderFactory(): InvocationHandler? {
        val classLoader: ClassLoader?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the platform exposes the WebView provider's class loader directly.
            classLoader = WebView.getWebViewClassLoader()
        } else {
            val factoryObj: Any
            try {
                // Before API 28 the hidden static WebView.getFactory is reached by reflection, and
                // the class loader of the factory it returns is used. Any reflection failure here
                // is rethrown unchecked.
                val method = WebView::class.java.getDeclaredMethod("getFactory")
                method.isAccessible = true
                factoryObj = method.invoke(null)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            classLoader = factoryObj.javaClass.classLoader
        }
        // The class is loaded without being initialised, and then its static
        // createWebViewProviderFactory is invoked; failures here surface as the declared checked
        // exceptions.
        val reflectionUtilClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
        return reflectionUtilClass.getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler?
    }
}

/** The platform's app-op lookups that checkSelfPermission makes (the compat library keeps its own private). */
private object PermissionHelper {
    fun permissionToOp(permission: String): String? = AppOpsManager.permissionToOp(permission)

    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = ContextCompat.getSystemService(context, serviceClass)

    /** The app-op mode for packageName, noted on behalf of the caller; 1 (ignored) without an AppOpsManager. */
    fun noteProxyOpNoThrow(manager: AppOpsManager?, op: String, packageName: String): Int =
        manager?.noteProxyOpNoThrow(op, packageName) ?: AppOpsManager.MODE_IGNORED
}

/** The API 29 app-op checks of checkSelfPermission, for a given uid and package. */
private object AppOpsHelper {
    fun getAppOpsManager(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /** The app-op mode; 1 (ignored) without an AppOpsManager. */
    fun checkOpNoThrow(manager: AppOpsManager?, op: String, uid: Int, packageName: String): Int =
        manager?.unsafeCheckOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_IGNORED

    fun getOpPackageName(context: Context): String = context.opPackageName
}

/** The small lookups the support text and the annotation reader make. */
private object Helpers {
    /** The string resource id with the display number filled in, spoken as a phone number. */
    fun formatNumber(id: Int, resources: Resources, displayNumber: String): SpannableString =
        SpannableString(PhoneNumberUtils.createTtsSpannable(resources.getString(id, displayNumber)))

    fun annotationType(annotation: Annotation): kotlin.reflect.KClass<out Annotation> = annotation.annotationClass

    fun toJavaClass(type: kotlin.reflect.KClass<out Annotation>): Class<out Annotation> = type.java
}

/** The ClassId of a Java class as kotlin-reflect names it. */
private object ClassMapper {
    fun classId(klass: Class<*>): ClassId = ReflectClassUtilKt.getClassId(klass)
}

/** The annotation argument values handed to the visitor as they are: boxed primitives, strings and primitive arrays. */
private object SupportedTypes {
    val types: Set<Class<*>> = setOf(
        java.lang.Integer::class.java, java.lang.Character::class.java, java.lang.Byte::class.java,
        java.lang.Long::class.java, java.lang.Short::class.java, java.lang.Boolean::class.java,
        java.lang.Double::class.java, java.lang.Float::class.java, String::class.java,
        IntArray::class.java, CharArray::class.java, ByteArray::class.java, LongArray::class.java,
        ShortArray::class.java, BooleanArray::class.java, DoubleArray::class.java, FloatArray::class.java,
    )
}

/**
 * The builder of Glide's experiment switches (GlideExperiments.Builder is package-private in Glide
 * 4.12): a holds the switches by their class; MultiDispatchHandler kind 17 keeps a read-only copy.
 */
class f_2 {
    @JvmField
    val a: MutableMap<Class<*>, Any> = HashMap()
}

/** Class loading for app.actions.DispatchLambda kinds 1 and 2. */
object d_2 {
    /** The class [name] (a binary name) from [loader], not initialised, or null when it has none. */
    @JvmStatic
    fun D(loader: ClassLoader, name: String): Class<*>? = try {
        // initialize is false, so the class's static initialisers do not run here.
        Class.forName(name, false, loader)
    } catch (e: ClassNotFoundException) {
        // Only ClassNotFoundException maps to null; a LinkageError from Class.forName still
        // propagates.
        null
    }
}
