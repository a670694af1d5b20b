/*
 * Handles messages on the given looper in one of three ways, chosen by the mode given to the
 * constructor. Two modes run a message's callback and then count down a shared counter under a
 * lock, waking waiting threads with notifyAll when it reaches zero. Mode 1 instead passes a
 * finished image load to the listeners registered for its key and then removes them. Messages
 * without a callback in the counting modes go to the base Handler.
 */
package app.imageload

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArrayMap
import app.actions2.AudioTrimFragment
import imagecache.LoadListener
import imagecache.LoadResult
import imagecache.VideoTrimFragment
import ui.dialog.FrameCache
import ui.dialog.PendingTask
import java.util.concurrent.ConcurrentHashMap

public class ImageLoadHandler(looper: Looper, mode: Int) : Handler(looper) {

    public val mode: Int = mode

    /**
     * msg.obj must be a CountHolder. The count drops by one under the MainThread.cache monitor:
     * from 2 to 1 nothing happens, and from 1 to 0 every thread waiting on that monitor is woken.
     */
    private fun dispatchCallback(msg: Message) {
        val runnable = msg.callback
        if (runnable != null) {
            runnable.run()
            val mainHandler = MainThread.mainHandler
            val holder = msg.obj as CountHolder
            synchronized(MainThread.cache) {
                val remaining = --holder.count
                if (remaining == 0) {
                    (MainThread.cache as Object).notifyAll()
                }

            }
        } else super.handleMessage(msg)
    }

    public override fun handleMessage(message: Message) {
        when (this.mode) {
            0 -> dispatchCallback(message)
            1 -> {
                val request = message.obj as VideoTrimFragment?
                if (message.arg1 == 1) {
                    AudioTrimFragment.log(
                        this,
                        "Notifying listener: " + request!!.registry.toString() + " image: " + request.image + " completed"
                    )
                    val registry = request.registry
                    val listeners = registry.listeners as ArrayMap<String, Set<LoadListener>>
                    val imageRequest = request.request
                    val key = imageRequest.key
                    // Listeners are removed after a completed check even when the result has no
                    // value, so they are never called for that key.
                    if (registry.isComplete(imageRequest.source, key)) {
                        val result = (registry.results as ConcurrentHashMap<String, LoadResult>)[key]
                        val set = listeners[key]
                        // Listeners are only told once the result carries a value.
                        if (set != null && result!!.value != null) {
                            for (listener in set) {
                                listener.onLoaded(key, result)
                            }
                        }
                        listeners.remove(key)
                    }
                }
            }
            else -> {
                val runnable = message.callback
                if (runnable != null) {
                    runnable.run()
                    // Here the counter is PendingTask.progress under the FrameCache.tasks lock,
                    // and a previous value of 1 means it has just reached 0.
                    val task = message.obj as PendingTask
                    val lock = FrameCache.tasks
                    synchronized(lock) {
                        val previous: Int = task.progress
                        task.progress = previous - 1
                        if (previous == 1) {
                            (lock as Object).notifyAll()
                        }
                    }
                } else super.handleMessage(message)
            }

        }
    }
}
