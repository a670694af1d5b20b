package com.facebook.login

import events.TransportEvent
import events.TransportTarget
import scheduling.EventDispatchScheduler
import java.util.concurrent.Callable

/**
 * A step run under an event store's lock, chosen by kind. Kind 1 (DispatchRunnable kind 7): the
 * scheduler's store keeps the decorated event for its target and a first upload is scheduled.
 */
class f_2(
    @JvmField val owner: Any,
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        if (kind == 1) {
            val scheduler = owner as EventDispatchScheduler
            val transportTarget = target as TransportTarget
            scheduler.eventStore.persist(transportTarget, value as TransportEvent)
            scheduler.workScheduler.schedule(transportTarget, 1)
        }
        return null
    }
}
