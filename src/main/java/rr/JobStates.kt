@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
package rr

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.unboxState

/** A job read for its state (kotlinx JobSupport): B() the state, a failure given as [n_2]. */
class y_2(@JvmField val job: JobSupport) {
    fun B(): Any? = job.state.let { if (it is CompletedExceptionally) n_2(it.cause) else it }
}

/** A job that failed (kotlinx CompletedExceptionally): a the cause. */
class n_2(@JvmField val a: Throwable)

/** Job states. */
object v_2 {
    /** The value of a completed job's [state]. */
    @JvmStatic
    fun q(state: Any?): Any? = state.unboxState()
}
