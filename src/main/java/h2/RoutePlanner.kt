package h2

/**
 * Hands out the connection plans of a call (see ms/ConnectionPlans.kt): d is the call (an
 * ms.l_2), h the plans put back to be tried first, d() the next plan, b(failed) whether any plan
 * is left after the connection failed (null: none was made). OkHttp 4.12 has no route planner.
 */
abstract class a_2(@JvmField var d: Any?) {
    @JvmField val h = java.util.ArrayDeque<ms.q_2>()

    /** The next plan: one put back first, else a new one from [nextPlan]. */
    open fun d(): ms.q_2 = h.pollFirst() ?: nextPlan()

    abstract fun nextPlan(): ms.q_2

    abstract fun b(failedConnection: ms.m_2?): Boolean
}
