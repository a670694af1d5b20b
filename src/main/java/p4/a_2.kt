package p4

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a resource in use, kept under its key (Glide's ResourceWeakReference). */
class a_2(@JvmField val key: Any, resource: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(resource, queue)
