package events

/*
 * An event on its way to a transport backend, and where it goes (the scheduling step of
 * app.incall.buttons.DispatchRunnable kind 7 and scheduling.EventDispatchScheduler).
 */

/** The backend an event is for (by its registered name) and the backend's extras. */
class TransportTarget(@JvmField val backendName: String, @JvmField val extras: ByteArray?)

/** One event: the transport it was logged on, its encoded payload and the metadata a backend adds. */
class TransportEvent(
    @JvmField val transportName: String,
    @JvmField val payload: ByteArray,
    @JvmField val eventMillis: Long,
    @JvmField val metadata: Map<String, String>
)
