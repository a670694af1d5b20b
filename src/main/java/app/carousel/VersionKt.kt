package app.carousel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The dashboard's start-up coroutine body in its compiled form (arity 2: scope and continuation),
 * as NewDashboardFragment hands it to CoroutineHelper.launch. It runs [delayTask].
 */
class VersionKt(arity: Int, completion: Continuation<*>?) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        delayTask.startCoroutineUninterceptedOrReturn(scope, continuation)
}
