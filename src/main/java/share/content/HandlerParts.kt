package share.content

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import java.io.IOException

// Reading an image header byte by byte (share.content.DelegatingHandler over an InputStream):
// unsigned values, skipping, and the end of the stream met too early.

interface ByteReader {
    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun skip(total: Long): Long
}

class EndOfStreamException : IOException("Unexpectedly reached end of a file")

/**
 * A loader that goes on loading in steps (DelegatingHandler holds an array of them and loads those
 * furthest behind first). Positions are in microseconds; Long.MIN_VALUE means the loader is done.
 */
interface InCallPresenter {
    fun isLoading(): Boolean

    fun continueLoading(position: Long): Boolean

    fun reevaluateBuffer(position: Long)

    fun getBufferedPosition(): Long

    fun getNextLoadPosition(): Long
}

// The platform accessibility node provider that share.content.DelegatingHandler (type 11) hands
// its virtual-view lookups to: node ids are looked up and actions performed by the handler.

open class NodeProviderLegacy(@JvmField val handler: DelegatingHandler) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        handler.findEntry(virtualViewId)?.unwrap()

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = handler.findEntryById(focus)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        handler.handleBundleEvent(virtualViewId, action, arguments)
}

/** From API 26 on: the same lookups; no extra data is added to a node. */
class NodeProviderApi26(handler: DelegatingHandler) : NodeProviderLegacy(handler) {
    override fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) {
    }
}
