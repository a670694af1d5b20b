package app.coroutines

import app.coroutines.errors.FatalCoroutineException
import app.coroutines.internal.DispatchedContinuation
import app.coroutines.internal.ThreadContext
import app.coroutines.scheduling.Task
import app.coroutines.scheduling.TaskContexts
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Task that resumes [delegate] with the state from [takeState], or with a failure
 * when that state is exceptional or the job of a cancellable resume mode is no longer active.
 */
abstract class DispatchedTask<T>(
    @JvmField
    public var resumeMode: Int
) : Task(0L, TaskContexts.NonBlocking) {

    abstract val delegate: Continuation<T>

    abstract fun cancelWithResult(state: Any?, cause: CancellationException)

    public abstract fun takeState(): Any?

    open fun getCauseOrNull(state: Any?): Throwable? = (state as? SmsHost)?.cause

    @Suppress("UNCHECKED_CAST")
    open fun getSuccessfulResult(state: Any?): T = state as T

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = ThreadContext.updateThreadContext(context, countOrElement)
            // Only when thread elements were actually installed can an undispatched completion
            // take over restoring them.
            val undispatchedCompletion =
                if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) CoroutineHelper.updateUndispatchedCompletion(continuation, context, oldValue) else null
            try {
                val jobContext = continuation.context
                val state = takeState()
                val exception = getCauseOrNull(state)
                // Only the cancellable resume modes (1 and 2) look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) jobContext[CoroutineKeys.job] as Job? else null
                // A job that is no longer active wins even over a successful state: the state goes
                // to cancelWithResult and the continuation fails with the job's cancellation.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelWithResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // Restore the thread context unless an undispatched completion still holds it and
                // has not cleared it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Anything thrown here, including from resumeWith, is reported through
            // handleFatalException instead of leaving run.
            fatalException = e
        } finally {
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Reports an exception thrown while running this task to the exception handling of the delegate's context.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Nothing thrown means nothing to report.
        if (exception === null && finallyException === null) return
        // When both are present, the finally exception rides along as suppressed and the first one
        // becomes the cause.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!!

        val reason = FatalCoroutineException("Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause)
        CoroutineHelper.handleCoroutineException(delegate.context, reason)

    }
}
