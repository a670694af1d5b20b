package upload

import java.util.concurrent.Executor

/** Told when an upload's work ends. */
interface TaskObserver {
    fun onComplete()

    fun onError(error: Throwable)
}

/**
 * An upload confirmed in a dialog (answer.sms.ActionClickListener's last kind): its work runs on
 * executor, and callback hears when it ends.
 */
class UploadProgress(@JvmField val executor: Executor, @JvmField val callback: TaskObserver)
