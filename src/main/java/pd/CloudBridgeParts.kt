package pd

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

/*
 * The Conversions API gateway's request state (facebook-core's cloudbridge web requests) under the
 * name the project's merged dispatcher (answer.sms.DispatchRunnable kind 6) gives it.
 */

/**
 * a: the HTTP codes that accept a batch of events; b: the codes after which a batch goes back in
 * front of the queue; e: how often that happened since the queue was last cleared; b(): the queue
 * of transformed events waiting to be sent (the library's own list).
 */
object h_2 {
    private val requests = AppEventsConversionsAPITransformerWebRequests::class.java

    @JvmField
    val a: Set<Int> = codes("ACCEPTABLE_HTTP_RESPONSE")

    @JvmField
    val b: Set<Int> = codes("RETRY_EVENTS_HTTP_RESPONSE")

    @JvmField
    var e: Int = 0

    @JvmStatic
    fun b(): MutableList<Map<String, Any>> {
        @Suppress("UNCHECKED_CAST")
        return requests.getField("transformedEvents").get(null) as MutableList<Map<String, Any>>
    }

    @Suppress("UNCHECKED_CAST")
    private fun codes(name: String): Set<Int> =
        requests.getDeclaredField(name).apply { isAccessible = true }.get(null) as Set<Int>
}
