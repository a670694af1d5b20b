package m3

import java.lang.ref.ReferenceQueue

/**
 * The resources in use, held weakly by key (Glide's ActiveResources, which is package-private):
 * a reference whose resource was collected arrives on queue c, and d(reference) drops its entry.
 * app.dispatch3.TaskRunner (kind 18) is the thread that waits on c.
 */
class ActiveResources {
    @JvmField val c = ReferenceQueue<Any>()
    @JvmField val active = HashMap<Any, p4.a_2>()

    fun d(reference: p4.a_2) {
        synchronized(this) {
            if (active[reference.key] === reference) active.remove(reference.key)
        }
    }
}

/** Holds the part [c] that app.dispatch3.TaskRunner (kind 17) tells to go on. */
class c_2 {
    @JvmField var c: Any? = null
}
