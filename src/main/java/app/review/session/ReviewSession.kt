package app.review.session

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.internal.PlayCoreLogger
import java.util.concurrent.atomic.AtomicInteger
import tasks.TaskTracker

/**
 * The connection of the in-app review client (app.review.ReviewClient) to the Play Store's review
 * service: requests wait in [pendingTasks] (the tracker's set) until they complete; [bindCount]
 * counts the requests made; the work runs on the session's own thread ([handler]). [connect] binds
 * the service once and runs a request when it is connected, or fails the request when the service
 * can't be bound.
 */
class ReviewSession(
    @JvmField val context: Context,
    @JvmField val logger: PlayCoreLogger,
    @JvmField val serviceIntent: Intent,
) : TaskTracker() {
    @JvmField val pendingTasks: MutableSet<TaskCompletionSource<*>> = pending
    @JvmField val bindCount = AtomicInteger()
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var connection: ServiceConnection? = null
    private var connected = false
    private val waiting = ArrayList<Runnable>()

    /** The session's thread, started on first use. */
    @Synchronized
    fun handler(): Handler {
        handler?.let { return it }
        val started = HandlerThread("ReviewService").also { it.start() }
        thread = started
        return Handler(started.looper).also { handler = it }
    }

    /** Runs [request] on the session's thread once the service is connected. */
    fun connect(request: Runnable, source: TaskCompletionSource<*>) {
        synchronized(lock) {
            if (connected) {
                handler().post(request)
                return
            }
            waiting.add(request)
            if (connection != null) return
            val newConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    val ready: List<Runnable>
                    synchronized(lock) {
                        connected = true
                        ready = ArrayList(waiting)
                        waiting.clear()
                    }
                    ready.forEach { handler().post(it) }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    synchronized(lock) { connected = false }
                }
            }
            connection = newConnection
            if (!context.bindService(serviceIntent, newConnection, Context.BIND_AUTO_CREATE)) {
                connection = null
                waiting.remove(request)
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Failed to bind to the service.", arrayOf()))
                }
                source.trySetException(IllegalStateException("Failed to bind to the review service"))
            }
        }
    }
}
