package ql

/**
 * A queued background task run by app.dispatch3.TaskRunner (kind 21): [c] is its state (3 while it
 * runs, 4 once it returned) and [a] the work it runs.
 */
class QueuedTask(@JvmField val a: Runnable?) {
    @JvmField var c = 0

    companion object {
        /** Runs the queue's work. */
        @JvmStatic
        fun a(queue: QueuedTask, work: Runnable?) {
            work?.run()
        }
    }
}
