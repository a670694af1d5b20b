package app.callinfo

/*
 * Purchase queries made by reflection against a billing library the app does not link
 * (app.incall.buttons.DispatchRunnable kinds 9 and 10): the query method of the billing client is
 * called with a parameters object and a proxy of the library's listener interface; when the
 * library answers the listener, the caller's runnable runs.
 */

/** The kind of purchases a query asks for, by the billing library's own type string. */
enum class QueryType(@JvmField val value: String) {
    INAPP("inapp"),
    SUBS("subs")
}

/** Builds the parameters object of one query. */
fun interface QueryParamsFactory {
    fun create(type: QueryType, items: java.util.ArrayList<*>): Any?
}

/** A billing client reached by reflection whose query parameters come from [paramsFactory]. */
class ReflectionClient(
    @JvmField val clientClass: Class<*>,
    @JvmField val clientInstance: Any?,
    @JvmField val queryMethod: java.lang.reflect.Method,
    @JvmField val listenerClass: Class<*>,
    @JvmField val paramsFactory: QueryParamsFactory
)

/**
 * A billing client reached by reflection whose query parameters are built with the library's
 * params builder ([paramsClass].newBuilder().setType(type).setSkusList(items).build()).
 */
class LegacyReflectionClient(
    @JvmField val clientClass: Class<*>,
    @JvmField val clientInstance: Any?,
    @JvmField val queryMethod: java.lang.reflect.Method,
    @JvmField val listenerClass: Class<*>,
    @JvmField val paramsClass: Class<*>
) {
    /** The parameters of a query for [items] of [type], or null when the builder can't be reached. */
    fun createParams(type: QueryType, items: java.util.ArrayList<*>): Any? = try {
        val builder = paramsClass.getMethod("newBuilder").invoke(null)
        builder.javaClass.getMethod("setType", String::class.java).invoke(builder, type.value)
        builder.javaClass.getMethod("setSkusList", List::class.java).invoke(builder, items)
        builder.javaClass.getMethod("build").invoke(builder)
    } catch (e: ReflectiveOperationException) {
        null
    }
}

/**
 * Handler of a query's listener proxy. Kind 0: [values] is the runnable to run when the library
 * answers; kind 1: [values] is an array whose first element is that runnable. The library's answer
 * (its arguments) is kept in [lastAnswer]. Object's own methods answer for the proxy itself.
 */
class ListenerHandler(
    @JvmField val client: Any,
    @JvmField val values: Any?,
    @JvmField val kind: Int
) : java.lang.reflect.InvocationHandler {
    @JvmField var lastAnswer: Array<out Any?>? = null

    override fun invoke(proxy: Any, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "equals" -> return proxy === args?.getOrNull(0)
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "${method.declaringClass.name} proxy"
        }
        lastAnswer = args
        val runnable = if (kind == 1) (values as? Array<*>)?.getOrNull(0) else values
        (runnable as? Runnable)?.run()
        return null
    }
}

/**
 * The Facebook SDK's suggested-events click listener keeps the screen name and the step that
 * records a predicted event to itself (ViewOnClickListener.activityName and its companion's
 * processPredictedResult); DispatchRunnable kind 4 reaches them by reflection.
 */
object SuggestedEventsBridge {
    /** The screen (activity) name the listener was attached for, or null when it can't be read. */
    @JvmStatic
    fun screenName(listener: com.facebook.appevents.suggestedevents.ViewOnClickListener): String? = try {
        val field = listener.javaClass.getDeclaredField("activityName")
        field.isAccessible = true
        field.get(listener) as String?
    } catch (e: ReflectiveOperationException) {
        null
    }

    /** Logs the predicted event [prediction] for the button [buttonText] as the SDK does. */
    @JvmStatic
    fun recordPrediction(prediction: String, buttonText: String, denseFeatures: FloatArray) {
        try {
            val companion = com.facebook.appevents.suggestedevents.ViewOnClickListener.Companion
            val method = companion.javaClass.getDeclaredMethod(
                "processPredictedResult", String::class.java, String::class.java, FloatArray::class.java
            )
            method.isAccessible = true
            method.invoke(companion, prediction, buttonText, denseFeatures)
        } catch (e: ReflectiveOperationException) {
            // the SDK's private step is not there in this version: nothing is recorded
        }
    }
}
