/*
 * Declares a continuation: a coroutine context plus a callback that receives a success or failure
 * Result.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
