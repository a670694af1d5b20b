package app.tracking

import app.holder2.Response
import wrapper.RequestTracker

/*
 * The registry of running units of work and of the listeners told when one ends (app.imageload
 * .DispatchTask kind 11 reports an end).
 */

/** Told when a unit of work ends: its run (id and generation) and whether it must run again. */
fun interface TokenListener {
    fun onComplete(run: Response, needsReschedule: Boolean)
}

/** Running units of work by key, and the listeners told of their ends; both guarded by lock. */
class ListenerRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<TokenListener> = ArrayList()

    private val trackers = HashMap<String, RequestTracker>()

    fun getTracker(key: String): RequestTracker? = trackers[key]

    fun removeTracker(key: String) {
        trackers.remove(key)
    }
}
