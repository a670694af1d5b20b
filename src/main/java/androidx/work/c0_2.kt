/*
 * Gathers several groups of static helpers in one companion object. The first group is Kotlin
 * reflection helpers for value (inline) classes and JVM parameter type mapping. The others handle
 * visual voicemail checks and deactivation, video trimming and audio/video remuxing through
 * MediaExtractor, MediaMuxer and mp4parser, and small span, text, view and database utilities.
 * Each trimming entry point tries an mp4parser path first and falls back to a MediaMuxer path; the
 * shared static sourcePath decides which pair runs, and the result is posted to the main looper.
 * The reflection helpers form a chain: wrapInlineIfNeeded and unboxInlineValue build on
 * getReceiverType, getJavaClass and getUnboxMethod, and hasIncompatiblePrimitiveParameters builds
 * on mapValueParameterType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package androidx.work

import carrier.VoicemailAccounts
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.telecom.PhoneAccountHandle
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.SparseIntArray
import android.view.ViewGroup
import checks.Ensure as Assert
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import carrier.CarrierConfigHelper
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.VariableDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactoryImpl as JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Object as ObjectJvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Primitive as PrimitiveJvmType
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions
import app.logging.Log2 as LogUtil
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AppendTrack
import org.mp4parser.muxer.tracks.ClippedTrack
import pathutil.PathUtils
import carrier.AccountPreferences
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import carrier.VoicemailProtocol
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.internal.toJavaClass as descriptorJavaClass
import kotlin.reflect.computeJavaType as stdlibJavaType
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.internal.impl.load.java.SpecialBuiltinMembers
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import app.trim.TrimCallback
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import carrier.VoicemailClasses
import app.logging.Log2
import carrier.VoicemailPreferences
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

/**
 * Subclasses must supply the seven abstract linking and compare-and-set members; the open members
 * give defaults, and enqueueRequest only works when the instance is a WorkManagerImpl.
 */
abstract class c0_2 {

    companion object {
        /**
         * A second media file read by trimWithMovieCreator and remuxAudioVideo, and deleted by
         * both when they succeed. It is written only by trimVideoToFile, so trimVideoAsync sees
         * whatever value the last trimVideoToFile call left here. When it is non-null, both
         * trimming entry points choose the mp4parser replace-audio path and the remux fallback
         * instead of the time-based trims.
         */
        @JvmField
        var sourcePath: String? = null
        /**
         * Starts true and is cleared for the rest of the process the first time suppressLayout is
         * missing below API 29, so later calls skip the attempt.
         */
        @JvmField
        var useViewGroupApi = true

        @JvmStatic
        fun getName(nameResolver: NameResolver, index: Int): Name {
            // Reads the string at index from the resolver's table and lets Name choose the name
            // kind from that string's first character.
            return Name.guessByFirstCharacter(nameResolver.getString(index))
        }

        @JvmStatic
        fun getValue(value: NotNullLazyValue<*>, property: KProperty<*>): Any? {
            // The property argument is ignored; the result is whatever invoking the lazy value
            // yields.
            return value.invoke()
        }

        @JvmStatic
        fun getWrappedDb(refHolder: DatabaseRefHolder, database: SQLiteDatabase): WrappedDatabase {
            // The holder caches only one wrapper. A call for a different database replaces it, so
            // alternating between two databases creates a new wrapper on each switch.
            val wrapped = refHolder.wrappedDatabase
            // The match uses == against the wrapped delegate. If it holds, the caller gets back
            // the same wrapper it received before rather than a fresh one.
            if (wrapped != null && wrapped.delegate == database) {
                return wrapped
            }
            return WrappedDatabase(database).also { refHolder.wrappedDatabase = it }
        }

        @JvmStatic
        fun isVisualVoicemailEnabled(context: Context, handle: PhoneAccountHandle?): Boolean {
            // An account-less call counts as disabled without reading any preference or carrier
            // config.
            if (handle == null) {
                return false
            }
            val preferences: AccountPreferences = VoicemailPreferences(context, handle)
            // A value the user stored for this account wins, even when it is false; only when no
            // key exists does the carrier default decide.
            if ((preferences.preferences as SharedPreferences).contains(preferences.getKey("is_enabled"))) {
                return preferences.getBoolean("is_enabled")
            }
            return CarrierConfigHelper(context, handle).isEnabledByDefault()
        }

        @JvmStatic
        fun mapValueParameterType(function: FunctionDescriptor, parameter: ValueParameterDescriptor): JvmType {
            // The special case below applies only to members literally named remove, matched by
            // name string.
            val isRemove = (function as DeclarationDescriptorImpl).getName().asString() == "remove"
            val configuration = kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl.INSTANCE
            var parameterClass: ClassDescriptor? = null
            // This targets a one-parameter remove declared outside Java and outside the built-ins,
            // for example a Kotlin collection of Int that declares remove(element: Int).
            if (isRemove && function.getValueParameters().size == 1
                    && DescriptorUtils.unwrapFakeOverride(function).getContainingDeclaration() !is JavaClassDescriptor
                    && !KotlinBuiltIns.isBuiltIn(function)) {
                val type = (function.getOriginal().getValueParameters().single() as VariableDescriptorImpl).getType()
                val factory = JvmTypeFactory.INSTANCE
                val mapped = TypeMapper.mapType(type, factory, configuration) as JvmType
                val primitive = mapped as? PrimitiveJvmType
                // The special handling applies only when that parameter maps to a JVM int; any
                // other type falls through to the generic mapping below.
                if (primitive?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                    val overridden = SpecialBuiltinMembers.getOverriddenSpecialBuiltin(function)
                    if (overridden != null) {
                        val overriddenType = (overridden.getOriginal().getValueParameters().single() as VariableDescriptorImpl).getType()
                        val overriddenMapped = TypeMapper.mapType(overriddenType, factory, configuration) as JvmType
                        val container = overridden.getContainingDeclaration()
                        // When the remove overrides MutableCollection's remove(Object), the
                        // parameter is mapped as nullable. That gives a boxed java/lang/Integer,
                        // so the signature matches remove(Object) rather than a remove(int) index
                        // overload.
                        if (DescriptorUtils.getFqName(container) == FqNames.mutableCollection.toUnsafe() && overriddenMapped is ObjectJvmType
                                && overriddenMapped.internalName == "java/lang/Object") {
                            val parameterType = (parameter as VariableDescriptorImpl).getType()
                            return TypeMapper.mapType(TypeUtilsKt.makeNullable(parameterType), JvmTypeFactory.INSTANCE, configuration) as JvmType
                        }
                    }
                }
            }
            // Functions with zero or several parameters never get boxing here; their parameter
            // maps in the default mode.
            if (function.getValueParameters().size != 1) {
                val type = (parameter as VariableDescriptorImpl).getType()
                return TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, configuration) as JvmType
            }
            // Top-level or local functions have no class to compare against, so they also map
            // normally.
            val classDescriptor = function.getContainingDeclaration() as? ClassDescriptor
            if (classDescriptor == null) {
                val type = (parameter as VariableDescriptorImpl).getType()
                return TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, configuration) as JvmType
            }
            // The class of the single parameter is taken from the function itself, not from the
            // parameter argument. The two are the same descriptor when parameter is that single
            // parameter.
            val classifier = (function.getValueParameters().single() as VariableDescriptorImpl).getType().getConstructor().getDeclarationDescriptor()
            if (classifier is ClassDescriptor) {
                parameterClass = classifier
            }
            // Boxing applies only when the container is a primitive built-in class and the
            // parameter's class has the same fully qualified name, for example a member of Int
            // taking an Int. Every other case maps normally.
            if (parameterClass == null || KotlinBuiltIns.getPrimitiveType(classDescriptor) == null
                    || DescriptorUtils.getFqNameSafe(classDescriptor) != DescriptorUtils.getFqNameSafe(parameterClass)) {
                val type = (parameter as VariableDescriptorImpl).getType()
                return TypeMapper.mapType(type, JvmTypeFactory.INSTANCE, configuration) as JvmType
            }
            // A primitive class taking its own type as parameter gets the boxed type
            val type = (parameter as VariableDescriptorImpl).getType()
            return TypeMapper.mapType(TypeUtilsKt.makeNullable(type), JvmTypeFactory.INSTANCE, configuration) as JvmType
        }

        @JvmStatic
        fun disableVisualVoicemail(context: Context, handle: PhoneAccountHandle) {
            Log2.info("VisualVoicemailSettingsUtil.setEnable", "$handle enabled:false")
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            Assert.isTrue(true)
            val editor = defaultSharedPreferences.edit()
            // The flag is stored per account, keyed by the handle's id, in the default shared
            // preferences.
            editor.putBoolean("visual_voicemail_is_enabled_" + handle.id, false)
            editor.apply()
            val helper = CarrierConfigHelper(context, handle)
            // The protocol is captured from the helper before the account is removed, and the
            // later deactivation uses this captured value.
            val protocol = helper.protocol as VoicemailProtocol?
            VoicemailAccounts.removeAccount(context, handle)
            // Deactivation below needs a valid carrier configuration for this handle.
            Assert.isTrue(helper.isValid())
            Log2.info("OmtpVvmCarrierCfgHlpr", "startDeactivation")
            if (!helper.isLegacyModeEnabled()) {
                try {
                    // getMethod throws NoSuchMethodException when the platform TelephonyManager
                    // lacks this method, and that exception sends control to the voicemail-service
                    // branch below.
                    val method = TelephonyManager::class.java.getMethod("setVisualVoicemailSmsFilterSettings",
                            VoicemailClasses.getSmsFilterSettingsClass())
                    try {
                        LogUtil.log(4, "TelephonyMangerCompat.setVisualVoicemailSmsFilterSettings", "using TelephonyManager")
                        // Passing null as the settings argument clears the filter on a
                        // TelephonyManager scoped to this account; the returned value is not used.
                        method.invoke(context.getSystemService(TelephonyManager::class.java)!!
                                .createForPhoneAccountHandle(handle), null) as String?
                    } catch (e: ReflectiveOperationException) {
                        throw RuntimeException(e)
                    }
                } catch (e: NoSuchMethodException) {
                    // Falls back to the voicemail service when the TelephonyManager method is missing
                    try {
                        LogUtil.log(4, "TelephonyMangerCompat.setVisualVoicemailSmsFilterSettings", "using VisualVoicemailService")
                        val serviceClass = VoicemailClasses.getVoicemailServiceClass()
                        val settingsClass = VoicemailClasses.getSmsFilterSettingsClass()
                        // Invoked with a null receiver, so the looked-up method is called as a
                        // static one, taking the context, handle and null settings.
                        serviceClass.getMethod("setSmsFilterSettings", Context::class.java, PhoneAccountHandle::class.java,
                                settingsClass).invoke(null, context, handle, null) as String?
                    } catch (e: ReflectiveOperationException) {
                        throw RuntimeException(e)
                    }
                }
                Log2.info("OmtpVvmCarrierCfgHlpr", "filter disabled")
            }
            // A null protocol skips deactivation, but the account is still removed below.
            protocol?.startDeactivation(helper)
            VoicemailAccounts.removeAccount(context, handle)
        }

        /**
         * Trims a video from inputVideoUri to outputTrimmedVideoFile between startMs and endMs.
         * @param callback Run on UI thread.
         */
        @JvmStatic
        @Throws(android.system.ErrnoException::class)
        fun trimVideoToFile(context: Context, inputVideoUri: Uri, outputTrimmedVideoFile: File, startMs: Long, endMs: Long, durationMs: Long, callback: TrimCallback, sourcePath: String?) {
            // Creating the parent and deleting any old output first means the exists() checks
            // below reflect only this run.
            outputTrimmedVideoFile.parentFile.mkdirs()
            outputTrimmedVideoFile.delete()
            // Writes the shared static field, which also changes the path choice of later
            // trimVideoAsync calls.
            this.sourcePath = sourcePath
            var success = false
            // When the range covers the whole clip, the source bytes are streamed straight into
            // the output file without touching tracks. For example, startMs 0, endMs 10000 and
            // durationMs 10000 takes this branch.
            if ((startMs <= 0) && (endMs >= durationMs)) {
                context.contentResolver.openInputStream(inputVideoUri).use { inp ->
                    if (inp != null) {
                        FileOutputStream(outputTrimmedVideoFile).use { out ->
                            val buf = ByteArray(8 * 1024)
                            var n: Int
                            while (inp.read(buf).also { n = it } >= 0) out.write(buf, 0, n)
                        }
                    }
                    success = inp != null && outputTrimmedVideoFile.exists()
                }
            }
            // The path-based trim below runs whether or not the copy above ran, and its result
            // replaces success.
            val path = PathUtils.getPath(context, inputVideoUri)
            // The local sourcePath parameter, which equals the field just set, picks mp4parser
            // audio replacement when non-null and mp4parser time clipping otherwise.
            success = if (sourcePath != null) trimWithMovieCreator(context, path, outputTrimmedVideoFile)
            else trimTracksByTime(path, outputTrimmedVideoFile, startMs, endMs)
            if (!success) {
                // The fallback keeps the same split: remux with sourcePath's video when it is set,
                // otherwise a MediaExtractor trim of the resolved file path.
                success = if (sourcePath != null) remuxAudioVideo(context, path!!, outputTrimmedVideoFile.absolutePath)
                else trimToFile(context, Uri.fromFile(File(path)), outputTrimmedVideoFile.absolutePath, startMs, endMs)
            }
            // Callback
            Handler(Looper.getMainLooper()).post {
                if (success) {
                    callback.onSuccess(Uri.fromFile(outputTrimmedVideoFile))
                } else {
                    callback.onFailure("Error trimming video")
                }
            }
        }

        @JvmStatic
        fun remuxAudioVideo(context: Context, audioPath: String, videoPath: String): Boolean {
            var success = false
            var audioExtractorRef: MediaExtractor? = null
            var videoExtractorRef: MediaExtractor? = null
            var muxerRef: MediaMuxer? = null
            try {
                val inputAudioExtractor = MediaExtractor()
                audioExtractorRef = inputAudioExtractor
                inputAudioExtractor.setDataSource(audioPath)

                val inputVideoExtractor = MediaExtractor()
                videoExtractorRef = inputVideoExtractor
                // A null sourcePath leaves the video extractor without a data source, so selecting
                // its track below fails.
                val src = sourcePath
                if (src != null) {
                    inputVideoExtractor.setDataSource(src)
                }

                val outputMuxer = MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                muxerRef = outputMuxer

                // Track 0 is taken on trust in both files; no MIME type is checked.
                inputAudioExtractor.selectTrack(0)
                val audioTrackFormat = inputAudioExtractor.getTrackFormat(0)
                val muxerAudioTrack = outputMuxer.addTrack(audioTrackFormat)

                inputVideoExtractor.selectTrack(0)
                val videoTrackFormat = inputVideoExtractor.getTrackFormat(0)
                val muxerVideoTrack = outputMuxer.addTrack(videoTrackFormat)
                // Both sample buffers have a fixed capacity, and each read starts at byte offset
                // bufferSize. That leaves 262144 - 100 = 262044 bytes for a single sample.
                val videoBuffer = ByteBuffer.allocate(262144)
                val audioBuffer = ByteBuffer.allocate(262144)
                // Used as the read offset into each buffer and as the BufferInfo offset, so the
                // muxer reads each sample from the same position it was written to.
                val bufferSize = 100
                val videoBufferInfo = MediaCodec.BufferInfo()
                val audioBufferInfo = MediaCodec.BufferInfo()
                // Both extractors are rewound to the sync sample nearest time zero, so the whole
                // of each stream is copied.
                inputVideoExtractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                inputAudioExtractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                // start() must follow every addTrack call, because MediaMuxer accepts no new
                // tracks once started.
                outputMuxer.start()
                var isVideoDone = false
                var audioDone = false
                // All audio is written before any video. Every sample keeps its source flags.
                while (!audioDone) {
                    audioBufferInfo.offset = bufferSize
                    audioBufferInfo.size = inputAudioExtractor.readSampleData(audioBuffer, bufferSize)
                    // The video size is still the BufferInfo default of 0 here, so this loop ends
                    // only when the audio read returns a negative size at end of stream.
                    if (audioBufferInfo.size >= 0 && videoBufferInfo.size >= 0) {
                        audioBufferInfo.presentationTimeUs = inputAudioExtractor.getSampleTime()
                        audioBufferInfo.flags = inputAudioExtractor.getSampleFlags()
                        outputMuxer.writeSampleData(muxerAudioTrack, audioBuffer, audioBufferInfo)
                        inputAudioExtractor.advance()
                    } else {
                        // Resetting the audio size to 0 keeps the shared size check in the video
                        // loop from ending it at once.
                        audioBufferInfo.size = 0
                        audioDone = true
                    }
                }
                while (!isVideoDone) {
                    videoBufferInfo.offset = bufferSize
                    videoBufferInfo.size = inputVideoExtractor.readSampleData(videoBuffer, bufferSize)
                    if (audioBufferInfo.size >= 0 && videoBufferInfo.size >= 0) {
                        videoBufferInfo.presentationTimeUs = inputVideoExtractor.getSampleTime()
                        videoBufferInfo.flags = inputVideoExtractor.getSampleFlags()
                        outputMuxer.writeSampleData(muxerVideoTrack, videoBuffer, videoBufferInfo)
                        inputVideoExtractor.advance()
                    } else {
                        videoBufferInfo.size = 0
                        isVideoDone = true
                    }
                }
                // Stop writes the container before the resources are released. The finally block
                // releases them again, and the muxer release there is wrapped in runCatching.
                outputMuxer.stop()
                outputMuxer.release()
                inputAudioExtractor.release()
                inputVideoExtractor.release() // Delete
                // Both source files are deleted only on this success path.
                val temp1 = File(sourcePath)
                if (temp1.exists()) {
                    temp1.delete()
                }
                val temp2 = File(audioPath)
                if (temp2.exists()) {
                    temp2.delete()
                }
                success = true
            } catch (outOfMemoryEx: OutOfMemoryError) {
                outOfMemoryEx.printStackTrace()
            } catch (ex: NoSuchMethodError) {
                ex.printStackTrace()
            } catch (e2: IllegalStateException) {
                e2.printStackTrace()
            } catch (inputAudioExtractor: IOException) {
                inputAudioExtractor.printStackTrace()
            } finally {
                audioExtractorRef?.release()
                videoExtractorRef?.release()
                runCatching { muxerRef?.release() }
                // The partial output is removed only on failure and only if the muxer, which
                // creates the file, was constructed.
                if (!success && muxerRef != null) File(videoPath).delete()
            }
            return success
        }

        // Trim using MediaExtractor
        @JvmStatic
        @Throws(IOException::class)
        fun trimToFile(context: Context, uri: Uri, actualFilePath: String, startMs: Long, endMs: Long): Boolean {
            var finish = false
            val extractor = MediaExtractor()
            // A null descriptor from the resolver throws here, before the try block.
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")!!
            val fd = pfd.fileDescriptor
            extractor.setDataSource(fd)
            val trackCount = extractor.trackCount
            // Set up the tracks.
            var maxBufferSize = -1
            val muxer = MediaMuxer(actualFilePath, 0)
            // Maps extractor track indices to muxer track indices. Tracks that are not audio or
            // video are never selected, so the extractor never returns their samples.
            val indexMap = SparseIntArray(trackCount)
            try {
                for (i in 0 until trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    // Only audio and video tracks are selected and added to the muxer; others such
                    // as subtitles or metadata are dropped.
                    if (mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))) {
                        extractor.selectTrack(i)
                        val dstIndex = muxer.addTrack(format)
                        indexMap.put(i, dstIndex)
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            val newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                            // The buffer is sized to the largest declared maximum input size over
                            // the kept tracks; tracks that declare none do not lower it.
                            maxBufferSize = newSize.coerceAtLeast(maxBufferSize)
                        }
                    }
                }
                if (maxBufferSize < 0) maxBufferSize = 1 shl 20 // 1MB
                // orient
                val mediaInformationReource = MediaMetadataRetriever()
                try {
                    mediaInformationReource.setDataSource(fd)
                    val degreesStr = mediaInformationReource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    if (degreesStr != null) {
                        // A non-numeric rotation throws NumberFormatException, which the generic
                        // catch turns into a false result.
                        val degrees = degreesStr.toInt()
                        if (degrees >= 0) {
                            muxer.setOrientationHint(degrees)
                        }
                    }
                } finally {
                    mediaInformationReource.release()
                }
                // Set up the starting time for extractor.
                if (startMs > 0) {
                    // The start is converted from milliseconds to microseconds and snapped to the
                    // closest sync sample. For example, startMs 2500 seeks near 2,500,000 µs, so
                    // output may begin slightly before or after the requested start.
                    extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                }
                val srcBuffer = ByteBuffer.allocate(maxBufferSize)
                // Copy the samples from MediaExtractor to MediaMuxer. We will loop
                // for copying each sample and stop when we get to the end of the source
                // file or exceed the end time of the trimming.
                val offset = 0
                var trackIndex: Int
                val dstBufInfo = MediaCodec.BufferInfo()
                muxer.start()

                while (true) {
                    dstBufInfo.offset = offset
                    // A negative size means the extractor has no more samples for any selected
                    // track.
                    dstBufInfo.size = extractor.readSampleData(srcBuffer, offset)
                    if (dstBufInfo.size < 0) {
                        dstBufInfo.size = 0
                        break
                    } else {
                        dstBufInfo.presentationTimeUs = extractor.sampleTime
                        // Samples arrive interleaved across tracks, so the first sample of any
                        // track past the end stops every track. With endMs 5000, the loop stops at
                        // the first timestamp above 5,000,000 µs.
                        if (endMs > 0 && dstBufInfo.presentationTimeUs > endMs * 1000) {
                            break
                        } else {
                            dstBufInfo.flags = extractor.sampleFlags
                            trackIndex = extractor.sampleTrackIndex
                            // Only selected tracks produce samples, so the lookup always finds a
                            // mapped muxer index.
                            muxer.writeSampleData(indexMap[trackIndex], srcBuffer, dstBufInfo)
                            extractor.advance()
                        }
                    }
                }
                // stop writes the file, and only reaching this point marks success.
                muxer.stop()
                finish = true
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodError) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The extractor, descriptor and muxer are released on every path, including failures.
                extractor.release()
                pfd.close()
                muxer.release()
            }
            return finish
        }

        /**
         * Trims a video into outputTrimmedVideoFile, falling back to a second method when the first fails.
         * @param callback Run on UI thread.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun trimVideoAsync(context: Context, inputVideoPath: String, outputTrimmedVideoFile: File, startMs: Long, endMs: Long, callback: TrimCallback) {
            var success = if (sourcePath != null) trimWithMovieCreator(context, inputVideoPath, outputTrimmedVideoFile)
            else trimTracksByTime(inputVideoPath, outputTrimmedVideoFile, startMs, endMs)
            if (!success) {
                // The fallback mirrors the first choice: remux when sourcePath is set, otherwise a
                // MediaExtractor trim of the input file.
                if (sourcePath != null) success = remuxAudioVideo(context, inputVideoPath, outputTrimmedVideoFile.absolutePath)
                else success = trimToFile(context, Uri.fromFile(File(inputVideoPath)), outputTrimmedVideoFile.absolutePath, startMs, endMs)
            }
            // Callback
            val trimmedFile = outputTrimmedVideoFile
            // Posting to the main looper means the callback never runs before this method returns.
            Handler(Looper.getMainLooper()).post {
                if (success) {
                    callback.onSuccess(Uri.fromFile(trimmedFile))
                } else {
                    callback.onFailure("Error trimming video")
                }
            }
        }

        // Replaces the audio of inputVideoPath with the first track of sourcePath, looped or clipped to its length
        @JvmStatic
        fun trimWithMovieCreator(context: Context, inputVideoPath: String?, outputVideoFile: File): Boolean {
            // Returns false without touching any file when the input path is null, blank or
            // missing. Any exception or the listed errors also yield false, possibly after the
            // output file has been created.
            var success = false
            try {
                if (inputVideoPath != null && !inputVideoPath.isBlank() && File(inputVideoPath).exists()) {
                    // open up the video
                    val originVideoTrack = MovieCreator.build(sourcePath).getTracks()[0]
                    val movie = MovieCreator.build(inputVideoPath)
                    val tracks = movie.getTracks()
                    // The movie's track list is emptied so that only the tracks added below end up
                    // in the output.
                    movie.setTracks(LinkedList())
                    // find the audio tracks amongst the tracks in the movie
                    for (track in tracks) {
                        // if there is only one track then use it
                        if (tracks.size == 1 || track.getHandler() == "soun") {
                            val vidRetr = MediaMetadataRetriever()
                            val len1 = try {
                                vidRetr.setDataSource(context, Uri.parse(sourcePath))
                                // The duration metadata is in milliseconds. A missing value throws
                                // at !!, which the generic catch turns into false.
                                vidRetr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toDouble()
                            } finally {
                                vidRetr.release()
                            }
                            val vidRetr2 = MediaMetadataRetriever()
                            val len2 = try {
                                vidRetr2.setDataSource(context, Uri.parse(inputVideoPath))
                                vidRetr2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toDouble()
                            } finally {
                                vidRetr2.release()
                            }
                            // When the source is shorter, it is repeated and then cut. For
                            // example, len1 4000 and len2 10000 give ratio 2.5, loop 2 and
                            // leftOver 0.5: two full copies, then a copy clipped to half its
                            // samples. The cut counts samples, so it matches time only when sample
                            // durations are even.
                            if (len1 < len2) {
                                val ratio = len2 / len1
                                val loop = Math.floor(ratio).toInt()
                                val leftOver = ratio - loop
                                val tracksToAppend = arrayOfNulls<Track>(loop + 1)
                                for (i in 0 until loop) {
                                    tracksToAppend[i] = originVideoTrack
                                }
                                tracksToAppend[loop] = ClippedTrack(originVideoTrack, 0, (originVideoTrack.getSamples().size * leftOver).toLong())
                                movie.addTrack(AppendTrack(*tracksToAppend))
                            } else if (len1 > len2) {
                                val ratio = len2 / len1
                                val cutFrom = originVideoTrack.getSamples().size * ratio
                                movie.addTrack(ClippedTrack(originVideoTrack, 0, cutFrom.toLong()))
                            } else {
                                movie.addTrack(originVideoTrack)
                            }
                        }
                    }
                    // Video tracks are appended after the replaced audio, in their original order.
                    for (track in tracks) {
                        if (track.getHandler() == "vide") {
                            movie.addTrack(track)
                        }
                    }

                    if (outputVideoFile.parent != null) {
                        outputVideoFile.parentFile!!.mkdirs()
                    }
                    if (!outputVideoFile.exists()) {
                        outputVideoFile.createNewFile()
                    }
                    // compose the new file
                    val out = DefaultMp4Builder().build(movie)
                    // The builder writes into a FileOutputStream that replaces any earlier content
                    // of the output file.
                    val fos = FileOutputStream(outputVideoFile)
                    val fc = fos.getChannel()
                    out.writeContainer(fc)
                    fc.close()
                    fos.close()
                    // Delete
                    val temp1 = File(sourcePath)
                    if (temp1.exists()) {
                        temp1.delete()
                    }
                    val temp2 = File(inputVideoPath)
                    if (temp2.exists()) {
                        temp2.delete()
                    }
                    success = true
                }
            } catch (outOfMemoryEx: OutOfMemoryError) {
                outOfMemoryEx.printStackTrace()
            } catch (ex: NoSuchMethodError) {
                ex.printStackTrace()
            } catch (e2: IllegalStateException) {
                e2.printStackTrace()
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            return success
        }

        @JvmStatic
        fun trimTracksByTime(inputVideoPath: String?, outputVideoFile: File, startMs: Long, endMs: Long): Boolean {
            var anyTrackWithSync = false
            var success: Boolean = false
            try {
                if (inputVideoPath != null && !inputVideoPath.isBlank() && File(inputVideoPath).exists()) { // open up the video
                    val movie = MovieCreator.build(inputVideoPath)
                    val tracks = movie.getTracks()
                    movie.setTracks(LinkedList())
                    var startTime = startMs / 1000.0
                    var endTime = endMs / 1000.0 // measured in seconds
                    for (track in tracks) {
                        if (track.getSyncSamples() != null && track.getSyncSamples().size > 0) {
                            // A second track with sync samples makes the method return false at
                            // once, because the bounds can only be snapped to one track's
                            // keyframes.
                            if (anyTrackWithSync) {
                                return false
                            } else {
                                anyTrackWithSync = true
                                // The start is snapped down to the last sync time at or before it,
                                // and the end is snapped up to the first sync time after it.
                                startTime = findSyncTime(track, startTime, false)
                                endTime = findSyncTime(track, endTime, true)
                            }
                        }
                    }

                    for (track in tracks) {
                        var currentTime = 0.0
                        // Starting at -1 lets the first sample, at time 0, pass the currentTime >
                        // lastTime test. That test fails only after a zero-duration sample, which
                        // therefore never moves the indices.
                        var lastTime = -1.0
                        var startSample: Long = -1
                        var endSample: Long = -1
                        for (i in 0 until track.getSampleDurations().size) {
                            val sampleDuration = track.getSampleDurations()[i]
                            // startSample ends as the last sample starting at or before startTime.
                            // For example, with 1-second samples starting at 0, 1, 2 and 3,
                            // startTime 1.5 gives 1 and endTime 2.0 gives 2.
                            if (currentTime > lastTime && currentTime <= startTime) { // current sample is still before the new startTime
                                startSample = i.toLong()
                            }
                            if (currentTime > lastTime && currentTime <= endTime) { // current sample is still before the new endTime
                                endSample = i.toLong()
                            }
                            lastTime = currentTime
                            // Sample durations are in track timescale units, so dividing by the
                            // timescale gives seconds.
                            currentTime += sampleDuration.toDouble() / track.getTrackMetaData().getTimescale()
                        }
                        // If a bound came before the first sample, its index stays -1 when passed
                        // to ClippedTrack.
                        movie.addTrack(AppendTrack(ClippedTrack(track, startSample, endSample)))
                    }
                    val outputDir = outputVideoFile.parentFile
                    // An output file without a parent directory throws here, and the generic catch
                    // turns that into false.
                    outputDir!!.mkdirs()
                    if (!outputVideoFile.exists()) {
                        outputVideoFile.createNewFile()
                    }
                    val mp4file = DefaultMp4Builder().build(movie)
                    val fos = FileOutputStream(outputVideoFile)
                    val fc = fos.getChannel()
                    mp4file.writeContainer(fc)
                    fc.close()
                    fos.close()
                    success = true
                }
            } catch (outOfMemoryEx: OutOfMemoryError) {
                outOfMemoryEx.printStackTrace()
            } catch (ex: NoSuchMethodError) {
                ex.printStackTrace()
            } catch (e2: IllegalStateException) {
                e2.printStackTrace()
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            return success
        }

        @JvmStatic
        fun findSyncTime(track: Track, originalTime: Double, ceil: Boolean): Double {
            val syncSamples = track.getSyncSamples()
            val syncSampleTimes = DoubleArray(track.getSyncSamples().size)
            var currentSample = 0
            var currentTime = 0.0
            for (delta in track.getSampleDurations()) {
                // Sample numbers are counted from 1 because the counter is incremented before the
                // lookup, matching the 1-based numbers in the sync sample list.
                currentSample++
                if (Arrays.binarySearch(syncSamples, currentSample.toLong()) >= 0) {
                    // samplenumber is a sync sample
                    syncSampleTimes[Arrays.binarySearch(syncSamples, currentSample.toLong())] = currentTime
                }
                // Each sample's start time is recorded before its own duration is added, so
                // syncSampleTimes holds start times.
                currentTime += delta.toDouble() / track.getTrackMetaData().getTimescale()
            }
            var previous = 0.0
            for (syncSampleTime in syncSampleTimes) {
                // With sync times 0, 2 and 4 seconds and originalTime 3, ceil gives 4 and floor
                // gives 2. A time before the first sync point gives that first point with ceil and
                // 0.0 without it.
                if (syncSampleTime > originalTime) return if (ceil) syncSampleTime else previous
                previous = syncSampleTime
            }
            // When originalTime is at or after the last sync time, both modes return that last
            // time; for example, 5 gives 4.
            return syncSampleTimes[syncSampleTimes.size - 1]
        }

        @JvmStatic
        fun buildSummary(c: ExoTrackSelection): FallbackOptions {
            val now = SystemClock.elapsedRealtime()
            val size = c.length()
            var usable = 0
            for (i in 0 until size) {
                if (c.isTrackExcluded(i, now)) {
                    usable++
                }
            }
            return FallbackOptions(1, 0, size, usable)
        }

        @JvmStatic
        fun setUniqueSpan(spannable: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            // Only spans of the new span's exact class found in the range are candidates for
            // removal.
            val spans = spannable.getSpans(start, end, what.javaClass)
            for (span in spans) {
                // A span is removed only if it has the same start, end and EXCLUSIVE_EXCLUSIVE
                // flags, so repeated calls do not pile up identical spans. Overlapping spans or
                // spans with other flags stay.
                if (spannable.getSpanStart(span) == start && spannable.getSpanEnd(span) == end && spannable.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(span)
                }
            }
            spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun stripNonAlphanumeric(s: String): String {
            var start = 0
            run {
                while (start < s.length) {
                    val c = s.codePointAt(start)
                    if (Character.isLetterOrDigit(c)) {
                        break
                    }
                    // The scan steps by whole code points, so a surrogate pair is checked as one
                    // character.
                    start += Character.charCount(c)
                }
            }
            // Reaching the end means no letter or digit exists; this also covers the empty string.
            if (start == s.length) {
                return ""
            }
            var end = s.length - 1
            while (end > -1) {
                // Stepping back onto the high surrogate lets codePointAt read the full pair
                // instead of a lone low surrogate.
                if (Character.isLowSurrogate(s[end])) {
                    end--
                }
                val c = s.codePointAt(end)
                // The backward scan always stops, because the forward scan already found a letter
                // or digit.
                if (Character.isLetterOrDigit(c)) {
                    break
                }
                end--
            }
            // end moves one past the last kept index, making it the exclusive bound for substring.
            end++
            return s.substring(start, end)
        }

        @JvmStatic
        fun setGroupClipChildren(viewGroup: ViewGroup, clip: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                // The clip flag is passed straight to suppressLayout, so true suppresses layout
                // and false resumes it.
                viewGroup.suppressLayout(clip)
            } else {
                // Below API 29 the call is tried until it turns out to be missing
                if (useViewGroupApi) {
                    try {
                        viewGroup.suppressLayout(clip)
                    } catch (doesNotExist: NoSuchMethodError) {
                        useViewGroupApi = false
                    }
                }
            }
        }

        @JvmStatic
        fun getReceiverType(callable: CallableMemberDescriptor): KotlinType? {
            val extensionReceiver = callable.getExtensionReceiverParameter()
            val dispatchReceiver = callable.getDispatchReceiverParameter()
            if (extensionReceiver != null) {
                return extensionReceiver.getType()
            } else if (dispatchReceiver != null) {
                if (callable is ConstructorDescriptor) {
                    return dispatchReceiver.getType()
                }
                // A dispatch receiver whose containing declaration is not a class yields null.
                return (callable.getContainingDeclaration() as? ClassDescriptor)?.getDefaultType()
            } else {
                return null
            }
        }

        @JvmStatic
        fun getUnboxMethod(c: Class<*>, descriptor: CallableMemberDescriptor): Method {
            try {
                return c.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError("No unbox method found in inline class: " + c + " (calling " + descriptor + ")")
            }
        }

        @JvmStatic
        fun wrapInlineIfNeeded(value: Caller, descriptor: CallableMemberDescriptor, isReceiver: Boolean): Caller {
            if (InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)) {
                return ValueClassAwareCaller(descriptor, value, isReceiver)
            }
            // A value-class context receiver skips all the checks below and reaches the wrap at
            // the end.
            if (descriptor.getContextReceiverParameters().none { InlineClassesUtilsKt.isValueClassType(it.getType()) }) {
                // A value-class parameter likewise falls through to the wrap at the end.
                if (descriptor.getValueParameters().none { InlineClassesUtilsKt.isValueClassType((it as VariableDescriptorImpl).getType()) }) {
                    val returnType = descriptor.getReturnType()
                    if (returnType != null) {
                        val returnTypeDeclaration = returnType.getConstructor().getDeclarationDescriptor()
                        if (returnTypeDeclaration != null) {
                            // A value-class return type alone is enough to wrap.
                            if (InlineClassesUtilsKt.isValueClass(returnTypeDeclaration)) {
                                return ValueClassAwareCaller(descriptor, value, isReceiver)
                            }
                        }
                    }
                    val receiverType = getReceiverType(descriptor)
                    return if (receiverType != null && InlineClassesUtilsKt.isValueClassType(receiverType)) {
                        ValueClassAwareCaller(descriptor, value, isReceiver)
                    } else {
                        value
                    }
                }
            }
            return ValueClassAwareCaller(descriptor, value, isReceiver)
        }

        @JvmStatic
        fun hasIncompatiblePrimitiveParameters(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.getValueParameters().size
                superDescriptor.getValueParameters().size
                val subParameters = subDescriptor.getOriginal().getValueParameters()
                val superParameters = superDescriptor.getOriginal().getValueParameters()
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val subIsPrimitive = mapValueParameterType(subDescriptor as FunctionDescriptor, subParameter) is PrimitiveJvmType
                    if (subIsPrimitive != mapValueParameterType(superDescriptor, superParameter) is PrimitiveJvmType) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun unboxInlineValue(value: Any?, descriptor: CallableMemberDescriptor): Any? {
            // Reading a value class's underlying property yields the raw value, so no unboxing
            // applies.
            if (descriptor is PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfValueClass(descriptor as VariableDescriptor)) {
                return value
            }
            val receiverType = getReceiverType(descriptor) ?: return value
            val c = getJavaClass(receiverType) ?: return value
            return getUnboxMethod(c, descriptor).invoke(value)
        }

        @JvmStatic
        fun getJavaClass(type: KotlinType): Class<*>? {
            val javaClassOrNull = getJavaClassOrNull(type.getConstructor().getDeclarationDescriptor())
            if (javaClassOrNull != null) {
                if (TypeUtils.isNullableType(type)) {
                    val upperBound = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type)
                    if (upperBound == null || TypeUtils.isNullableType(upperBound) || KotlinBuiltIns.isPrimitiveType(upperBound)) {
                        return null
                    }
                }
                return javaClassOrNull
            }
            return null
        }

        @JvmStatic
        fun getJavaClassOrNull(receiverKotlinClass: DeclarationDescriptor?): Class<*>? {
            if (receiverKotlinClass is ClassDescriptor && InlineClassesUtilsKt.isValueClass(receiverKotlinClass)) {
                // Only value classes get a class; a value class whose Java class cannot be found
                // raises an internal error naming its class id.
                return ReflectionUtils.toJavaClass(receiverKotlinClass)
                        ?: throw KotlinReflectionInternalError("Class object for the class " + receiverKotlinClass.getName() + " cannot be found (classId="
                                + kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(receiverKotlinClass as ClassifierDescriptor) + ")")
            } else {
                return null
            }
        }

        @JvmStatic
        fun getClassId(nameResolver: NameResolver, index: Int): ClassId {
            // Converts the string-table entry at index into a class id.
            return kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt.getClassId(nameResolver, index)
        }

        @JvmStatic
        fun getJavaType(u: KType): Type {
            // A KTypeImpl supplies its own Java type when it has one; other KType implementations,
            // or a missing value, fall back to the standard library computation.
            val type = (u as? TypeImpl)?.javaType
            return type ?: JavaTypes.computeJavaType(u)
        }

        @JvmStatic
        fun getJavaMethod(g: KFunction<*>): Method? {
            // Returns null when the function has no backing Java method, for example a
            // constructor.
            val f = g.javaMethod; return f as? Method
        }

        @JvmStatic
        fun getBackingField(t: KProperty<*>): Field? {
            // Null when the property has no backing field.
            return t.javaField
        }

        @JvmStatic
        fun getDefaultInstance(): SharedInstance {
            // The first call creates the instance, and every later call returns the same one.
            return SharedInstance.lazyInstance.value as SharedInstance
        }

        /**
         * Collects the names of the flattened underlying properties of a value class type,
         * joining nested names with "-".
         */
        @JvmStatic
        fun collectUnboxNames(a0: SimpleType): ArrayList<String>? {
            if (!InlineClassesUtilsKt.needsMfvcFlattening(a0)) return null
            val receiverKotlinClass: ClassDescriptor = a0.getConstructor().getDeclarationDescriptor() as ClassDescriptor
            val fieldConstructor = receiverKotlinClass.getValueClassRepresentation() as? MultiFieldValueClassRepresentation
            // A flattened type is expected to have a multi-field representation; otherwise this
            // throws.
            fieldConstructor!!
            val tArr = fieldConstructor.underlyingPropertyNamesToTypes
            val returnUnboxNames = ArrayList<String>()
            tArr.forEach {
                // A field whose type needs no flattening yields null here and contributes just its
                // own name.
                val unboxNames = collectUnboxNames(it.second)
                returnUnboxNames.addAll(
                        unboxNames?.map { currentSub -> "${it.first.getIdentifier()}-$currentSub" }
                                ?: listOf(it.first.getIdentifier())
                )
            }
            return returnUnboxNames
        }

        @JvmStatic
        fun getUnboxMethods(a0: SimpleType): ArrayList<Method>? {
            // Returns null when the type needs no flattening. Otherwise each collected name gets
            // the unbox prefix, for example "unbox-impl-b-x", and is looked up as a declared
            // method. A missing method throws NoSuchMethodException.
            val unboxNames = collectUnboxNames(TypeSubstitutionKt.asSimpleType(a0)) ?: return null
            val labels = unboxNames.map { "unbox-impl-${it}" }
            val receiverKotlinClass = a0.getConstructor().getDeclarationDescriptor() as ClassDescriptor
            val clazz = ReflectionUtils.toJavaClass(receiverKotlinClass)!!
            return labels
                    .map { clazz.getDeclaredMethod(it) }
                    .toCollection(java.util.ArrayList())
        }
    }

    /**
     * No-op by default.
     */
    open fun prepare() {}

    open fun isReady(): Boolean {
        // Reports not ready unless a subclass overrides it.
        return false
    }

    open fun enqueueRequest(request: WorkRequest) {
        val list = Collections.singletonList(request)
        // Any subclass other than WorkManagerImpl throws ClassCastException here.
        val workManager = this as WorkManagerImpl
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        // Enqueues the request as an unnamed continuation with KEEP policy and no parents.
        WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, list, null).enqueue()
    }

    abstract fun putNext(waiter: Waiter?, next: Waiter?)

    abstract fun putThread(waiter: Waiter?, thread: Thread?)

    abstract fun onStart()

    abstract fun onStop()

    abstract fun casListeners(future: ResolvableFuture, expect: Listener?, update: Listener?): Boolean

    abstract fun casValue(future: ResolvableFuture, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: ResolvableFuture, expect: Waiter?, update: Waiter?): Boolean
}

// ─── Library pieces the companion above names ──────────────────────────────
// kotlin-reflect's caller of a function, constructor or accessor (any member kind).
internal typealias Caller = kotlin.reflect.jvm.internal.calls.Caller<*>

// kotlin-reflect's KType implementation.
internal typealias TypeImpl = kotlin.reflect.jvm.internal.KTypeImpl

// WorkManager's resolvable future (AbstractFuture) and the nodes of its waiter and listener stacks:
// the abstract members of c0_2 are its AtomicHelper's.
internal typealias ResolvableFuture = androidx.work.impl.utils.futures.AbstractFuture<*>
internal typealias Waiter = androidx.work.impl.utils.futures.AbstractFuture.Waiter
internal typealias Listener = androidx.work.impl.utils.futures.AbstractFuture.Listener

/** Hands on to kotlin-reflect's own helpers (kotlin.reflect.jvm.internal util). */
internal object ReflectionUtils {
    /**
     * Returns null when no Java class is found; getJavaClassOrNull turns that into an error.
     */
    @JvmStatic
    fun toJavaClass(descriptor: ClassDescriptor): Class<*>? = descriptor.descriptorJavaClass()
}

/** The Kotlin library's own KType to java.lang.reflect.Type conversion. */
internal object JavaTypes {
    /**
     * The opt-in is required because the standard library's KType-to-Type conversion is marked
     * experimental.
     */
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    fun computeJavaType(type: KType): Type = type.stdlibJavaType()
}

/** kotlin-reflect's descriptor type mapping in its default mode, without a signature writer. */
internal object TypeMapper {
    /**
     * The trailing callback does nothing, so no type parameter or generic signature information is
     * collected during mapping.
     */
    @JvmStatic
    fun <T : Any> mapType(type: KotlinType, factory: kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory<T>, configuration: TypeMappingConfiguration<out T>): T =
            kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt.mapType(
                    type, factory, kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode.DEFAULT, configuration, null) { _, _, _ -> }
}

/** One instance shared by its users, made on first use. */
internal class SharedInstance private constructor() {
    companion object {
        /**
         * The default lazy mode synchronizes the first access, so concurrent first callers share
         * one instance.
         */
        @JvmField
        val lazyInstance: Lazy<SharedInstance> = lazy { SharedInstance() }
    }
}

/** A framework database handed out under one wrapper per open database. */
internal class WrappedDatabase(val delegate: SQLiteDatabase)

/** Holds the wrapper of the database an open helper opened last, so each database is wrapped once. */
internal class DatabaseRefHolder(@JvmField var wrappedDatabase: WrappedDatabase? = null)
