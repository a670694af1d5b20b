package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext

/**
 * Thin adapter over kotlinx.coroutines for callers written against the compiled forms of its
 * functions: `launch$default` (with its defaults mask) and suspend functions taking an explicit
 * Continuation, as Java and state-machine code call them. Each member hands on to the library.
 */
@Suppress("UNCHECKED_CAST")
object CoroutineHelper {
    /** BuildersKt.launch$default: bit 1 of [defaults] leaves the context empty; start is DEFAULT. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            block = block as suspend CoroutineScope.() -> Unit
        )

    /** kotlinx.coroutines.withContext, resumed through [continuation]; returns COROUTINE_SUSPENDED or the value. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val body = block as suspend CoroutineScope.() -> Any?
        return (suspend { kotlinx.coroutines.withContext(context, body) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** kotlinx.coroutines.delay, resumed through [continuation]; returns COROUTINE_SUSPENDED or Unit. */
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext =
        scope.newCoroutineContext(context)

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)
}
