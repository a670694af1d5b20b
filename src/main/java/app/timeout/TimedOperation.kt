package app.timeout

/**
 * An operation that ends once: by its own result or by a timeout (app.task.TaskRunnable kind 11
 * calls finish("timeout") unless it completed). onFinish gets the reason.
 */
open class TimedOperation(private val onFinish: ((String) -> Unit)? = null) {
    @JvmField
    var completed = false

    fun finish(reason: String) {
        if (completed) return
        completed = true
        onFinish?.invoke(reason)
    }
}
