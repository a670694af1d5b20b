package y

/*
 * The future that a callback completer resolves, under the names app.actions.DispatchLambda kind 4 uses
 * (androidx.concurrent's CallbackToFutureAdapter keeps its own future and completer state private).
 */

/** A result slot set at most once: by a value, a failure or a cancellation. */
open class g_2 {
    @Volatile
    @JvmField var value: Any? = null

    /** Cancels, unless a result is already set. */
    open fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        if (s.d(this, null, Cancelled)) { b(this); true } else false

    /** Sets [error] as the failure, unless a result is already set. */
    open fun h(error: Throwable): Boolean =
        if (s.d(this, null, Failure(error))) { b(this); true } else false

    /** A failure result. */
    class Failure(@JvmField val error: Throwable)

    private object Cancelled

    /** Sets a future's result atomically. */
    class Setter {
        /** Sets [update] if the result still is [expect]; true when it did. */
        fun d(future: g_2, expect: Any?, update: Any?): Boolean = synchronized(future) {
            if (future.value === expect) {
                future.value = update
                true
            } else {
                false
            }
        }
    }

    companion object {
        /** Stands for a null value, so that a set result is never null. */
        @JvmField val z = Any()
        @JvmField val s = Setter()

        /** Wakes whoever waits on [future] once its result is set. */
        @JvmStatic
        fun b(future: g_2) {
            synchronized(future) { (future as Object).notifyAll() }
        }
    }
}

/** The future handed out to the caller. */
class i_2 : g_2()

/** The caller's handle: b the future it resolves. */
class j_2(@JvmField val b: i_2)

/** A completer: a its tag, b the handle, c the cancellation future, d whether a result was set. */
class h_2 {
    @JvmField var a: Any? = null
    @JvmField var b: j_2? = null
    @JvmField var c: Any? = null
    @JvmField var d = false
}
