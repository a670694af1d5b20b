package app.notify.alarm

import java.util.concurrent.atomic.AtomicInteger

/** Hands out notification ids: each caller takes counter.incrementAndGet(), so ids start at 1. */
object NotificationIds {
    @JvmField
    val counter = AtomicInteger()
}
