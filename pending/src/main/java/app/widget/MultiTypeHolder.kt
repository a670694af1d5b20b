/*
 * Bundles many unrelated roles into one class: a kind code plus five untyped slots, first through
 * fifth, that each constructor fills for one role and that the methods cast back to the types that
 * role stored. The roles include a call log alert container, an HTTP request builder, letter tile
 * color tables, Lottie font assets, a subtitle cue timeline, a font request, a call details
 * formatter, an annotation array collector, a gaming request, a gRPC method descriptor with a
 * protobuf parser, bubble config builders and a transport scheduler. Methods share state only
 * through the slots, so a method used on an instance built for another role throws from its casts.
 * Only toString reads kind; the other methods ignore it.
 */
package app.widget

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.provider.ContactsContract
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldevan.solsavel.ringtone.R
import com.facebook.FacebookRequestError
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import annotationvisitors.ArrayArgumentVisitor
import app.missedcall.CallLogAdapter
import app.missedcall.EventBuilder
import app.views.ViewPool
import app.webview.feature.TaggedCallback
import transport.BackendRegistry
import bubble.BubbleActionConfig
import bubble.BubbleConfig
import calldetails.CallDetails
import calllogcache.NumberCache
import cloudgaming.RequestCallback
import cloudgaming.RequestReceiver
import cloudgaming.RequestSupplier
import cloudgaming.ResponseConsumer
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue as AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import cues.CueBuilder
import cues.CueTimeline
import cues.SubtitleCue
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import factories.Factory
import gamingsdk.SdkLogger
import gamingsdk.Texts
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.internal.http.HttpMethod
import javax.inject.Provider as InstanceSource
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as ResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import listeners.SharedValueListener
import lottiedata.TempPair
import com.airbnb.lottie.utils.Logger as Logs
import com.google.android.exoplayer2.util.Util as MediaUtil
import motionwidgets.SharedValueTarget
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import com.google.common.base.MoreObjects
import java.util.Objects
import com.google.protobuf.Parser as DefaultInstanceParser
import com.google.protobuf.InvalidProtocolBufferException as InvalidProtocolBufferError
import com.google.protobuf.MessageLite as LiteMessage
import com.google.protobuf.CodedInputStream as StreamDecoder
import com.google.protobuf.UninitializedMessageException as UninitializedMessageError
import protostream.ProtoInputStream
import protostream.ProtoUtils
import io.grpc.Status
import io.grpc.MethodDescriptor.MethodType
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import support.RuntimeSupport
import tasks.ScheduleRunnable
import com.google.android.datatransport.Transport
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback as ScheduleCallback
import com.google.android.datatransport.Event as TransportEvent
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.exoplayer2.text.ttml.DeleteTextSpan
import ttml.Region
import ttml.TimedNode
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

/**
 * Each interface's methods work only on instances whose slots hold what that role expects; for
 * example, getCues needs the timed-node constructor and addItem needs the call log constructor.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeHolder : ViewPool, AnnotationArgumentVisitor, Transport, CueTimeline, Factory {
    // Call log alert container
    constructor(
        callback: CallLogAdapter?,
        layoutInflater: LayoutInflater,
        recyclerView: ViewGroup?
    ) {
        // In this role, first is the adapter that addItem and clear notify, third and fifth feed
        // inflate, and second is the inflated alert row.
        kind = 1
        first = callback
        third = layoutInflater
        fourth = recyclerView
        // Because attachToRoot is false, the row comes back unattached and the parent only
        // supplies layout params; fifth is the container inside the row that addItem fills.
        val view = layoutInflater.inflate(R.layout.call_log_alert_item, recyclerView, false)
        second = view
        fifth = view.findViewById<ViewGroup>(R.id.container)
    }

    // Request builder defaults
    constructor() {
        // In this role, fifth holds tags, second the method and third the headers; the URL in
        // first and the body in fourth stay null until url() and method() set them. The empty map
        // is read-only, which is why tag() swaps in a LinkedHashMap on its first insert.
        kind = 7
        fifth = emptyMap<Any, Any>()
        second = "GET"
        third = Headers.Builder()
    }

    /**
     * Only the kind is set and every slot is null, so header(), cacheControl() and tag() throw
     * from their casts until third and fifth are assigned through the public fields.
     */
    constructor(flag: Boolean) {
        kind = 7
    }

    // Letter tile colors
    constructor(resources: Resources) {
        kind = 6
        // first and second are the light and dark letter tile palettes, third and fourth the light
        // and dark background palettes, and fifth keeps the Resources they came from.
        first = resources.obtainTypedArray(R.array.letter_tile_colors)
        second = resources.obtainTypedArray(R.array.letter_tile_colors_dark)
        third = resources.obtainTypedArray(R.array.background_colors)
        fourth = resources.obtainTypedArray(R.array.background_colors_dark)
        fifth = resources
    }

    // Font assets for a Lottie drawable
    constructor(callback: Drawable.Callback?) {
        kind = 18
        first = TempPair(28, false)
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fifth = ".ttf"
        // Assets can be reached only through a View's context, so any other callback leaves fourth
        // null after the warning is logged.
        if (callback !is View) {
            Logs.warning("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    // Motion layout
    constructor(binding: MotionLayout?) {
        // first is the layout; second and fifth start as empty lists.
        kind = 3
        second = ArrayList<Any?>()
        fifth = ArrayList<Any?>()
        first = binding
    }

    // Subtitle cues built from a timed node tree
    constructor(root: TimedNode, globalStyles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>?) {
        kind = 13
        first = root
        fourth = regionMap
        fifth = imageMap
        // The global styles are wrapped read-only and passed to applyStyles by getCues, which
        // reads fourth as region ids mapped to Region objects and fifth as image ids mapped to
        // base64 strings.
        third = Collections.unmodifiableMap(globalStyles)
        // The TreeSet sorts and removes duplicates, so second ends up strictly ascending, as the
        // binary search in getNextEventTimeIndex requires; for example, collected times 1200, 0,
        // 500, 500 become [0, 500, 1200].
        val timestamps = TreeSet<Long>()
        root.collectEventTimes(timestamps, false)
        val result = LongArray(timestamps.size)
        var i = 0
        for (time in timestamps) {
            result[i++] = time
        }
        second = result
    }

    // FontRequest
    constructor(authority: String, snumber: String, query: String?, querys: List<*>) {
        kind = 17
        first = authority
        second = snumber
        third = query
        fourth = querys
        // fifth joins the three strings with hyphens, so "a", "b", "q" give "a-b-q"; a null query
        // appears as the text "null".
        fifth = "$authority-$snumber-$query"
    }

    constructor(
        btTypeRecyclerView: CardView?,
        btTypeButton: LinearLayout?,
        volumeButton: LinearLayout?,
        panelBackground: ConstraintLayout?,
        internalView: ImageView?,
        volumePanel: View?,
    ) {
        kind = 9
        first = btTypeRecyclerView
        second = btTypeButton
        third = volumeButton
        fourth = internalView
        fifth = volumePanel
    }

    // Call details formatting
    constructor(
        root: androidx.fragment.app.FragmentActivity?,
        resources: Resources?,
        numberCache: NumberCache?
    ) {
        // fourth is one Calendar that formatDate reuses to compare years, first is the context
        // passed to DateUtils, second and third feed getCallTypeOrLocation, and fifth starts as an
        // empty list.
        kind = 2
        fifth = ArrayList<Any?>()
        first = root
        second = resources
        third = numberCache
        fourth = Calendar.getInstance()
    }

    // Java resolver context
    constructor(components: ResolverComponents?, typeParameterResolver: TypeParameterResolver, qualifiers: Lazy<*>?) {
        kind = 20
        first = components
        second = typeParameterResolver
        third = qualifiers
        fourth = qualifiers
        // The resolver receives this instance after the other slots are set; qualifiers is stored
        // in both third and fourth.
        fifth = JavaTypeResolver(this, typeParameterResolver)
    }

    // Annotation array element collector
    constructor(outer: AnnotationArgumentVisitor?, target: AnnotationArgumentVisitor?, name: Name?, elements: ArrayList<*>?) {
        // first and second both hold the outer visitor. The visit methods forward through first,
        // while visitEnd closes second and then writes the collected element into third's
        // arguments under the name in fourth.
        kind = 5
        second = outer
        third = target
        fourth = name
        fifth = elements
        first = outer
    }

    // Cloud gaming request
    constructor(context: Context, request: JSONObject?, callback: RequestCallback?) {
        kind = 4
        first = context
        second = request
        third = callback
        val helper: RequestReceiver
        // Locking on the class object means only one RequestReceiver is created, even when two
        // constructors run at once; its pending requests go in fourth and the logger in fifth.
        synchronized(RequestReceiver::class.java) {
            if (RequestReceiver.instance == null) {
                RequestReceiver.instance = RequestReceiver(context)
            }
            helper = RequestReceiver.instance
        }
        fourth = helper.pendingRequests()
        fifth = SdkLogger.getInstance(context)
    }

    // Method descriptor
    constructor(fullMethodName: String, requestMarshaller: TaggedCallback?, responseMarshaller: TaggedCallback?) {
        kind = 19
        AtomicReferenceArray<Any?>(2)
        // The method type is fixed to UNARY. third gets the service part before the last slash, so
        // "pkg.Echo/Say" gives "pkg.Echo", and a name with no slash gives null.
        first = MethodType.UNARY
        Objects.requireNonNull(fullMethodName, "fullMethodName")
        second = fullMethodName
        val lastIndexOf = fullMethodName.lastIndexOf('/')
        third = if (lastIndexOf == -1) null else fullMethodName.substring(0, lastIndexOf)
        fourth = requestMarshaller
        fifth = responseMarshaller
    }

    /**
     * Generic constructor in which the caller picks the kind and fills every slot; roles with no
     * dedicated constructor, such as the bubble builders, transport scheduling and the scheduler
     * factory, get their slots here or through the public fields.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Only the kind is set; the slots stay null until they are assigned through the public fields.
     */
    constructor(kind: Int) { this.kind = kind }

    // Selects which of the roles this instance plays; toString() depends on it.
    @JvmField val kind: Int
    /**
     * The slots are plain public JVM fields so other code can read and assign them directly; their
     * types depend on the role, and every use below casts them.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null

    companion object {
        // Strong references to registered shared value listeners, which the shared values hold only weakly.
        private val heldListeners = ArrayList<Any?>()

        @JvmStatic
        fun sendRequestAsync(activity: Activity, request: JSONObject, callback: RequestCallback, type: Int) {
            try {
                // put adds the "type" field to the caller's JSONObject and returns that same
                // object. The supplier future and the consumer both receive the same holder.
                val typedRequest = request.put("type", Texts.typeName(type))
                val holder = MultiTypeHolder(activity, typedRequest, callback)
                com.google.firebase.c_2.y(CompletableFuture.supplyAsync(RequestSupplier(holder)), ResponseConsumer(holder))
            } catch (e: Exception) {
                // JSON, execution and interruption failures reach the callback as an error
                // response with code -1 instead of propagating; any other exception is rethrown.
                when (e) {
                    is JSONException, is ExecutionException, is InterruptedException -> callback.onCompleted(
                        RequestReceiver.errorResponse(
                            FacebookRequestError(
                                -1, "DAEMON_REQUEST_EXECUTE_ASYNC_FAILED",
                                "Unable to correctly create the request or obtain response"
                            ), null
                        )
                    )
                    else -> throw e
                }
            }
        }

        @JvmStatic
        fun generateFullMethodName(fullServiceName: String?, methodName: String?): String {
            // Both parts must be non-null; "pkg.Echo" and "Say" give "pkg.Echo/Say", which the
            // descriptor constructor splits back at the last slash.
            Objects.requireNonNull(fullServiceName, "fullServiceName")
            Objects.requireNonNull(methodName, "methodName")
            return fullServiceName + "/" + methodName
        }

        // Hue of an RGB color in the range [0, 1).
        @JvmStatic
        fun hue(color: Int): Float {
            // Alpha is ignored, and each channel is taken from the packed int as 0 to 255. For
            // 0x00FF00, green is the max, the range is 255, the red and blue distances are 1 and
            // the green distance is 0, so the hue is (1 + 2 - 1) / 6 = 1/3.
            val red = color shr 16 and 0xff
            val green = color shr 8 and 0xff
            val blue = color and 0xff
            val max = Math.max(blue, Math.max(red, green))
            val min = Math.min(blue, Math.min(red, green))
            // Grays, including black and white, have no hue; returning early also avoids dividing
            // by a zero range.
            if (max == min) {
                return 0.0f
            }
            val range = (max - min).toFloat()
            val redDistance = (max - red) / range
            val greenDistance = (max - green) / range
            val blueDistance = (max - blue) / range
            val hue = (if (red == max) blueDistance - greenDistance
                else if (green == max) redDistance + 2.0f - blueDistance
                else greenDistance + 4.0f - redDistance) / 6.0f
            // The red branch can go negative: 0xFF0080 gives (0.498 - 1) / 6 ≈ -0.084, which wraps
            // to about 0.916.
            return if (hue < 0.0f) hue + 1.0f else hue
        }

        // Adds a listener for the target's shared value id. The shared values hold it weakly, so a
        // strong reference is also kept here.
        @JvmStatic
        fun registerSharedValueListener(target: SharedValueTarget) {
            // The per-id set is created on first use, so later targets with the same id share it.
            // Each call adds a new listener, held strongly in heldListeners and weakly in the set.
            val sharedValues = ConstraintLayout.getSharedValues()
            val id = target.sharedValueId
            val listener = SharedValueListener(9)
            val listeners = sharedValues.valuesListeners as HashMap<Any?, Any?>
            var set = listeners[id] as HashSet<Any?>?
            if (set == null) {
                set = HashSet()
                listeners[id] = set
            }
            synchronized(heldListeners) { heldListeners.add(listener) }
            set.add(WeakReference(listener))
        }
    }

    /**
     * The container gives the new view its layout params, but attachToRoot is false, so the view
     * joins the container only through addItem.
     */
    override fun inflate(layoutId: Int): View {
        return (third as LayoutInflater).inflate(layoutId, fifth as ViewGroup?, false)
    }

    /**
     * With inclusive false, binarySearchCeil finds the first event time strictly after l. For
     * times [0, 500, 1200], l = 500 gives 2, while l = 1200 gives 3, which is out of range and is
     * reported as -1.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        val ids = second as LongArray
        val i = MediaUtil.binarySearchCeil(ids, l, false, false); return if (i < ids.size) i else -1
    }
    /**
     * A view already in the container is ignored. The adapter is told of one inserted row only
     * when the container goes from empty to one child, so several views share the single alert
     * row.
     */
    override fun addItem(view: View) {
        val container = fifth as ViewGroup
        if (container.indexOfChild(view) != -1) return
        container.addView(view)
        if (container.childCount == 1) {
            (first as CallLogAdapter).dataObservable.notifyItemRangeInserted(0, 1)
        }
    }
    /**
     * Removes every view and announces one removed row at position 0, matching the single
     * insertion that addItem announces.
     */
    override fun clear() { (fifth as ViewGroup).removeAllViews(); (first as CallLogAdapter).dataObservable.notifyItemRangeRemoved(0, 1) }
    override fun getEventTime(i: Int): Long { return (second as LongArray)[i] }
    override fun getEventTimeCount(): Int { return (second as LongArray).size }
    /**
     * The element list must hold exactly one annotation descriptor, because single() throws on
     * none or several; the wrapped value replaces any earlier argument stored under the same name
     * in the target.
     */
    override fun visitEnd() {
        (second as AnnotationArgumentVisitor).visitEnd()
        val target = third as AnnotationArgumentVisitor
        val name = fourth as Name?
        val value = AnnotationConstant((fifth as ArrayList<*>).single() as AnnotationDescriptor)
        (target.arguments as HashMap<Any?, Any?>)[name] = value
    }
    /**
     * Validation runs before any assignment, so a rejected call leaves the previous method and
     * body in place. POST, PUT, PATCH, PROPPATCH and REPORT require a body. Any other method may
     * carry one only if HttpMethod permits it.
     */
    fun method(method: String, body: RequestBody?) {
        // Under these checks, method("GET", body) throws because HttpMethod does not permit a body
        // for GET, while method("DELETE", null) passes.
        if (method.length <= 0) throw IllegalArgumentException("method.isEmpty() == true")
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT")
                throw IllegalArgumentException(Texts.concat("method ", method, " must have a request body.").toString()) }
        else if (!HttpMethod.permitsRequestBody(method))
            throw IllegalArgumentException(Texts.concat("method ", method, " must not have a request body.").toString())
        second = method; fourth = body
    }
    fun parse(stream: InputStream?): LiteMessage {
        val tc = fifth as TaggedCallback
        // When the stream already carries a message from the same parser, that message is returned
        // without reparsing; if it is absent, the IllegalStateException is swallowed and the bytes
        // are parsed instead.
        if (stream is ProtoInputStream && stream.parser === tc.parser) {
            try { return stream.message ?: throw IllegalStateException("message not available") }
            catch (ignored: IllegalStateException) {} }
        try {
            val cis = StreamDecoder.newInstance(stream)
            // Raising the limit to Int.MAX_VALUE lets messages larger than CodedInputStream's
            // default size limit parse.
            cis.setSizeLimit(Int.MAX_VALUE)
            val parser = tc.parser as DefaultInstanceParser<*>
            val registry = ProtoUtils.globalRegistry
            // Parsing partially and then checking isInitialized sends missing required fields down
            // the same InvalidProtocolBufferException path, so callers see one INTERNAL status for
            // both kinds of failure.
            val msg = parser.parsePartialFrom(cis, registry) as LiteMessage
            if (!msg.isInitialized()) {
                val e: Throwable = UninitializedMessageError(msg)
                throw InvalidProtocolBufferError(e.message)
            }
            // checkLastTagWas(0) confirms that parsing stopped at the end of input rather than at
            // an end-group tag.
            cis.checkLastTagWas(0); return msg
        } catch (e: InvalidProtocolBufferError) { throw Status.INTERNAL.withDescription("Invalid protobuf byte sequence").withCause(e).asException() }
    }
    /**
     * In this role, first is the base TransportContext, second the transport name, third the
     * payload Encoding, fourth the Transformer and fifth the TransportRuntime. A null transformer
     * throws before anything is built.
     */
    override fun schedule(a1: TransportEvent, g1: ScheduleCallback) {
        val backendRegistry = fifth as TransportRuntime
        val name = first as TransportContext
        val k = second as String?
        val triggerId = fourth as Transformer? ?: throw NullPointerException("Null transformer")
        val priority = third as Encoding?
        val k2 = backendRegistry.scheduler
        val builder = a1.priority
        // The new context keeps the base backend name and extras but takes the event's priority,
        // so one transport can send events at different priorities.
        val f_in = TransportContext.builder(); f_in.setBackendName(name.backendName); f_in.priority = builder; f_in.extras = name.extras; val context = f_in.build()
        val qb = EventBuilder(15)
        qb.autoMetadata = HashMap<Any?, Any?>()
        // Both timestamps come from the runtime's two clocks at scheduling time; the payload is
        // the transformer's output bytes, tagged with the encoding from third.
        qb.eventMillis = backendRegistry.eventClock.getTime()
        qb.uptimeMillis = backendRegistry.uptimeClock.getTime()
        qb.transportName = k
        qb.encodedPayload = EncodedPayload(priority, triggerId.apply(a1.payload) as ByteArray)
        qb.code = null
        val f = qb.build()
        val scheduler = k2 as DefaultScheduler
        // Work is handed to the scheduler's executor, so this method may return before
        // ScheduleRunnable runs.
        scheduler.executor.execute(ScheduleRunnable(scheduler, context, g1, f, 7))
    }

    /**
     * Every visit callback except visitEnd forwards unchanged to the outer visitor in first.
     */
    override fun visitClassLiteral(name: Name?, value: ClassLiteral?) { (first as AnnotationArgumentVisitor).visitClassLiteral(name, value) }
    /**
     * Keys are Kotlin classes, so a tag set through a Java Class is stored under its KClass. A
     * null value removes the tag, and an empty map is left alone because the default empty map is
     * read-only.
     */
    fun tag(type: Class<*>, value: Any?) {
        val k: KClass<*> = type.kotlin
        if (value == null) {
            if (!(fifth as Map<*, *>).isEmpty()) (fifth as MutableMap<KClass<*>, Any>).remove(k); return }
        val m: MutableMap<KClass<*>, Any>
        if ((fifth as Map<*, *>).isEmpty()) {
            // The first insert replaces the read-only default with a LinkedHashMap, so tags keep
            // insertion order; a later insert for the same class overwrites the earlier value.
            m = LinkedHashMap<KClass<*>, Any>(); fifth = m }
        else m = fifth as MutableMap<KClass<*>, Any>
        m[k] = value
    }
    fun url(url: String) {
        var url = url
        // WebSocket schemes are requested over plain HTTP(S)
        if (url.startsWith("ws:", true)) url = "http:" + url.substring(3)
        else if (url.startsWith("wss:", true)) url = "https:" + url.substring(4)
        // toHttpUrl throws IllegalArgumentException for text it cannot parse, in which case first
        // keeps its previous URL.
        first = url.toHttpUrl() }
    override fun visitEnum(name: Name?, enumClassId: ClassId?, enumEntryName: Name?) { (first as AnnotationArgumentVisitor).visitEnum(name, enumClassId, enumEntryName) }
    override fun visitAnnotation(classId: ClassId?, name: Name?): AnnotationArgumentVisitor? { return (first as AnnotationArgumentVisitor).visitAnnotation(classId, name) }
    override fun visitArray(name: Name?): ArrayArgumentVisitor? { return (first as AnnotationArgumentVisitor).visitArray(name) }
    override fun visit(name: Name?, value: Any?) { (first as AnnotationArgumentVisitor).visit(name, value) }
    /**
     * In this role, first is the color, second the icon, third the intent, fourth the starting Y
     * position and fifth the action list. If any slot is null, the message names each missing one;
     * for example, missing icon and actions gives "Missing required properties: primaryIcon
     * actions".
     */
    fun buildBubbleConfig(): BubbleConfig {
        val primaryColor = first as Int?
        return if (primaryColor != null && second != null && third != null && fourth != null && fifth != null) {
            BubbleConfig(primaryColor, second as Icon, third as PendingIntent, fourth as Int, fifth as List<*>) }
        else { val msb = StringBuilder()
            if (first == null) msb.append(" primaryColor")
            if (second == null) msb.append(" primaryIcon")
            if (third == null) msb.append(" primaryIntent")
            if (fourth == null) msb.append(" startingYPosition")
            if (fifth == null) msb.append(" actions")
            throw IllegalStateException("Missing required properties:$msb")
        }
    }
    /**
     * Uses the same check as buildBubbleConfig, with slots for icon, name, intent, enabled and
     * checked, where the last two must be Boolean; a null name alone gives "Missing required
     * properties: name".
     */
    fun buildAction(): BubbleActionConfig {
        return if (first != null && second != null && third != null && fourth != null && fifth != null) {
            BubbleActionConfig(first as Icon, second as CharSequence, third as PendingIntent, fourth as Boolean, fifth as Boolean) }
        else { val msb = StringBuilder()
            if (first == null) msb.append(" icon")
            if (second == null) msb.append(" name")
            if (third == null) msb.append(" intent")
            if (fourth == null) msb.append(" enabled")
            if (fifth == null) msb.append(" checked")
            throw IllegalStateException("Missing required properties:$msb")
        }
    }
    fun cacheControl(cacheControl: CacheControl) {
        val value = cacheControl.toString()
        // A CacheControl with no directives prints as empty, and in that case the header is
        // removed instead of being set to an empty value.
        if (value.isEmpty()) (third as Headers.Builder).removeAll("Cache-Control")
        else header("Cache-Control", value)
    }
    fun header(s: String, value: String) {
        val h = third as Headers.Builder
        // Name and value are checked before the old values are removed, so a rejected header
        // leaves the existing ones in place. removeAll followed by add makes header() replace, so
        // calling it twice for "Accept" keeps only the second value.
        RuntimeSupport.checkHeaderName(s)
        RuntimeSupport.checkHeaderValue(value, s)
        h.removeAll(s)
        RuntimeSupport.addHeaderLenient(h, s, value)
    }
    override fun get(): Any {
        // Each call pulls fresh instances from the five providers, in slot order matching
        // DefaultScheduler's parameters, and builds a new scheduler without caching it.
        val ex = (first as InstanceSource).get() as Executor
        val cg = (second as InstanceSource).get() as BackendRegistry
        val m = (third as InstanceSource).get() as WorkScheduler
        val cq = (fourth as InstanceSource).get() as EventStore
        val crf = (fifth as InstanceSource).get() as SynchronizationGuard
        return DefaultScheduler(ex, cg, m, cq, crf)
    }
    /**
     * Only the first call type decides the format, so callTypes must not be empty; calls that are
     * not voicemail get abbreviated relative text at minute resolution.
     */
    fun formatDate(details: CallDetails): CharSequence {
        // Call type 4 is voicemail
        if (details.callTypes[0] == 4) {
            val ctx = first as Context
            val res = second as Resources
            val time = details.date
            val dateStr: String
            // Voicemail from today uses a fixed label; older voicemail shows month and day, adding
            // the year only when it differs from the current year, and both forms add the time of
            // day.
            if (DateUtils.isToday(time)) { dateStr = res.getString(R.string.voicemailCallLogToday) }
            else {
                // The shared Calendar is set to now to read the current year and then to the call
                // time; a call from an earlier year therefore gets FORMAT_SHOW_YEAR.
                val calendar = fourth as Calendar
                calendar.setTimeInMillis(System.currentTimeMillis())
                val nowYear = calendar.get(Calendar.YEAR)
                calendar.setTimeInMillis(time)
                val flags = (if (nowYear == calendar.get(Calendar.YEAR)) DateUtils.FORMAT_NO_YEAR else DateUtils.FORMAT_SHOW_YEAR) or
                        DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE
                dateStr = DateUtils.formatDateTime(ctx, time, flags)
            }
            return res.getString(R.string.voicemailCallLogDateTimeFormat, dateStr,
                DateUtils.formatDateTime(ctx, details.date, DateUtils.FORMAT_SHOW_TIME) )} else {
            return DateUtils.getRelativeTimeSpanString(details.date, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE) } }
    /**
     * Checks run in priority order: blocked calls get the blocked label; empty, URI and voicemail
     * numbers get no label; the geocode wins when sourceType is 7 or no name is known; otherwise a
     * nonzero type or a custom label gives the phone type label.
     */
    fun getCallTypeOrLocation(details: CallDetails): CharSequence? { val res = second as Resources; val cn = details.number
        if (details.isBlocked) { return res.getString(R.string.blocked_number_call_log_label) }
        val n: CharSequence? = if (TextUtils.isEmpty(cn) || PhoneNumbersCheck.isUri(cn) ||
                (third as NumberCache).isVoicemailNumber(details.accountHandle, cn) ) { null }
            else if (!TextUtils.isEmpty(details.geocode) &&
                (details.sourceType == 7 || TextUtils.isEmpty(details.namePrimary)) ) { details.geocode }
            else if (details.numberType != 0 || !TextUtils.isEmpty(details.numberLabel)) {
                ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, details.numberType, details.numberLabel) }
            else { null }
        // When a name exists and no label was found, the display number is returned instead, so
        // named entries still carry their number.
        return if (!TextUtils.isEmpty(details.namePrimary) && TextUtils.isEmpty(n)) { details.displayNumber } else { n } }

    /**
     * In this role, first is the root node, third the global styles, fourth the region map and
     * fifth the image data. Image cues come first in the result, followed by text cues in the
     * TreeMap's key order.
     */
    override fun getCues(l: Long): List<Any?> {
        val rt = first as TimedNode
        val note = third as Map<Any?, Any?>
        val fallback = fourth as HashMap<Any?, Any?>
        val imageData = fifth as HashMap<Any?, Any?>
        val noteList = ArrayList<Pair<Any?, Any?>>()
        // Images and text are both gathered for the same time l from the root's region, and styles
        // are applied to the text builders before the cleanup below.
        rt.collectImages(l, rt.regionId, noteList)
        val textBuilders = TreeMap<Any, Any>()
        rt.collectText(l, false, rt.regionId, textBuilders)
        rt.applyStyles(l, note, fallback, rt.regionId, textBuilders)

        val drawables = ArrayList<Any?>()
        for (imagePair in noteList) {
            // Images whose id has no data are skipped; each remaining image is decoded from base64
            // into a bitmap and placed by its region's line, position, width and height.
            val data = imageData[imagePair.second] as String? ?: continue
            val bytes = Base64.decode(data, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val styleConfig = fallback[imagePair.first] as Region
            drawables.add(SubtitleCue(null, null, null, bitmap,
                styleConfig.line, 0, styleConfig.lineAnchor, styleConfig.position,
                0, Int.MIN_VALUE, -Float.MAX_VALUE,
                styleConfig.width, styleConfig.height, false, Color.BLACK,
                styleConfig.verticalType, 0f))
        }

        for (entry in textBuilders.entries) {
            val styleConfig = fallback[entry.key] as Region
            val value = entry.value as CueBuilder
            val builder = value.text as SpannableStringBuilder
            // Deleted-text spans are cut out first, so the spaces on either side of a removed span
            // are merged by the pass below.
            for (span in builder.getSpans(0, builder.length, DeleteTextSpan::class.java)) {
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                builder.replace(start, end, "") }

            // Collapse runs of spaces into a single space
            var i = 0
            // For "a   b", the space at index 1 is followed by two more, so spaceLen is 2 and
            // delete(2, 4) leaves "a b".
            while (i < builder.length) {
                if (builder[i] == ' ') { var j = i + 1
                    while (j < builder.length && builder[j] == ' ') j++
                    val spaceLen = j - (i + 1)
                    if (spaceLen > 0) builder.delete(i, spaceLen + i)
                } ; i++
            }

            // These steps trim a leading space, spaces after newlines, a trailing space, spaces
            // before newlines and one trailing newline in that order; "x \n y\n" becomes "x\ny".
            if (builder.length > 0 && builder[0] == ' ') builder.delete(0, 1)
            var k = 0
            while (k < builder.length - 1) { if (builder[k] == '\n' && builder[k + 1] == ' ') builder.delete(k + 1, k + 2); k++ }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') builder.delete(builder.length - 1, builder.length)
            k = 0
            while (k < builder.length - 1) { if (builder[k] == ' ' && builder[k + 1] == '\n') builder.delete(k, k + 1); k++ }
            if (builder.length > 0 && builder[builder.length - 1] == '\n') builder.delete(builder.length - 1, builder.length)

            // Region settings are copied onto the builder, with the region width used as the cue
            // size, before the cue is built.
            value.line = styleConfig.line
            value.lineType = styleConfig.lineType
            value.lineAnchor = styleConfig.lineAnchor
            value.position = styleConfig.position
            value.size = styleConfig.width
            value.textSize = styleConfig.textSize
            value.textSizeType = styleConfig.textSizeType
            value.verticalType = styleConfig.verticalType
            drawables.add(value.build())
        }
        return drawables
    }

    /**
     * Only kinds 17 and 19 have a custom format; every other kind falls back to the default Object
     * text.
     */
    override fun toString(): String {
        when (kind) {
            17 -> {
                // fourth is a list of certificate lists; each inner list is printed in brackets
                // with every byte array as quoted base64, and the text ends with a fixed
                // "mCertificatesArray: 0".
                val certificates = fourth as List<*>
                val builder = StringBuilder()
                builder.append("FontRequest {mProviderAuthority: " + (first as String?) + ", mProviderPackage: "
                        + (second as String?) + ", mQuery: " + (third as String?) + ", mCertificates:")
                for (i in 0 until certificates.size) {
                    builder.append(" [")
                    val list = certificates[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(list[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                return builder.append("}mCertificatesArray: 0").toString()
            }
            19 -> {
                // The three boolean flags are always printed as false, and omitNullValues drops
                // schemaDescriptor along with any null name or marshaller.
                val helper = MoreObjects.toStringHelper(this)
                helper.add("fullMethodName", second as String?)
                helper.add("type", first as MethodType?)
                helper.add("idempotent", false)
                helper.add("safe", false)
                helper.add("sampledToLocalTracing", false)
                helper.add("requestMarshaller", fourth as TaggedCallback?)
                helper.add("responseMarshaller", fifth as TaggedCallback?)
                helper.add("schemaDescriptor", null)
                helper.omitNullValues()
                return helper.toString()
            }
            else -> return super.toString()
        }
    }
}
