package save

import android.os.ConditionVariable
import failures.SaveFailure

/**
 * A save that runs on another thread: doneSignal opens when it ends, and pendingError holds the
 * failure it recorded, if any (MultiDispatchHandler.flushPendingError waits for both).
 */
class SaveTask {
    @JvmField
    val doneSignal = ConditionVariable()

    @JvmField
    var pendingError: SaveFailure? = null
}
