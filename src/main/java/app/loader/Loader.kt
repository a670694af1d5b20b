package app.loader

import app.content.Item
import app.missedcall.BannerHolder
import app.screen.ScreenHost

/**
 * Loads the items a screen (host) shows in its banner; the banner holds the queue. A failed load
 * of an item is told to the error listeners.
 */
class Loader(@JvmField val banner: BannerHolder, @JvmField val host: ScreenHost) {
    /** Told of a failed load: the window index, the item (null for the whole window) and the error. */
    fun interface ErrorListener {
        fun onError(windowIndex: Int?, item: Item?, error: Exception)
    }

    @JvmField
    val errorListeners: MutableList<ErrorListener> = ArrayList()

    fun onError(windowIndex: Int?, item: Item?, error: Exception) {
        for (listener in errorListeners) {
            listener.onError(windowIndex, item, error)
        }
    }
}
