// List helpers of the video list's chips (MultiDispatchHandler.onNext).
@file:JvmName("IntArrayUtils")

package collect

/** The items in rows of three, in order; the last row holds what is left (1 to 3 items). */
fun chunkRows(items: Iterable<Any?>): ArrayList<List<Any?>> = ArrayList(items.chunked(3))
