package scheduling

import app.incall.buttons.DispatchRunnable
import callbacks.ScheduleCallback
import com.google.android.datatransport.runtime.backends.BackendRegistry
import events.TransportEvent
import events.TransportTarget
import eventstore.PersistentStore
import java.util.concurrent.Executor
import java.util.logging.Logger

/** Asks for an upload of a target's stored events (the [attempt]-th one). */
fun interface WorkScheduler {
    fun schedule(target: TransportTarget, attempt: Int)
}

/**
 * Hands events to their transport: on [executor], the event is decorated by its target's backend,
 * stored in [eventStore] and an upload is scheduled (DispatchRunnable kind 7); the callback is told
 * the outcome.
 */
class EventDispatchScheduler(
    @JvmField val executor: Executor,
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: PersistentStore
) {
    fun schedule(target: TransportTarget, event: TransportEvent, callback: ScheduleCallback) {
        executor.execute(DispatchRunnable(this, target, callback, event, 7))
    }

    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventDispatchScheduler::class.java.name)
    }
}
