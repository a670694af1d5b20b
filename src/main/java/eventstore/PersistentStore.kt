package eventstore

import events.TransportEvent
import events.TransportTarget
import java.util.concurrent.Callable

/** Where scheduled events wait for their upload; [runCritical] runs a step under the store's lock. */
interface PersistentStore {
    fun persist(target: TransportTarget, event: TransportEvent)

    fun <T> runCritical(section: Callable<T>): T
}

/** A store that keeps the waiting events in memory, per target, in the order they came. */
class MemoryEventStore : PersistentStore {
    private val lock = Any()
    private val events = LinkedHashMap<TransportTarget, MutableList<TransportEvent>>()

    override fun persist(target: TransportTarget, event: TransportEvent) {
        synchronized(lock) { events.getOrPut(target) { ArrayList() }.add(event) }
    }

    override fun <T> runCritical(section: Callable<T>): T = synchronized(lock) { section.call() }

    /** The events waiting for [target]. */
    fun pending(target: TransportTarget): List<TransportEvent> = synchronized(lock) { events[target]?.toList() ?: emptyList() }
}
