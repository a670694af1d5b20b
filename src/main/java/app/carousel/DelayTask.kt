/*
 * Defines a coroutine block that only suspends for 700 milliseconds.
 */
package app.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal val delayTask: suspend CoroutineScope.() -> Unit = {
    delay(700L)
}
