package p4

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a resource in use, kept under its key (Glide's ResourceWeakReference). */
class a_2(@JvmField val key: Any, resource: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(resource, queue)

/** Gives a decode job its disk cache (Glide's DecodeJob.DiskCacheProvider, package-private there). */
interface l_2

/** A decode job as Glide's job factory makes it: its disk cache provider and the pool it goes back to. */
class i_2(@JvmField val diskCacheProvider: l_2, @JvmField val pool: j.o0_2)
