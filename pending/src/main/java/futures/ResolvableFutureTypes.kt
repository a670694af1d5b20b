@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package futures

import androidx.work.impl.utils.futures.AbstractFuture

/** WorkManager's resolvable future (AbstractFuture), any value type. */
typealias ResolvableFuture = AbstractFuture<*>

/** A thread waiting on a resolvable future (a node of its waiter stack). */
typealias Waiter = AbstractFuture.Waiter

/** A listener registered on a resolvable future (a node of its listener stack). */
typealias Listener = AbstractFuture.Listener
