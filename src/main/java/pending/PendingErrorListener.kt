package pending

/** Waits until the pending work is done and throws the failure it left, if any. */
interface PendingErrorListener {
    fun flushPendingError()
}
