package og

import android.os.HandlerThread
import com.google.common.base.Supplier

/**
 * Hands out a new thread for the codec adapter of app.holder2.TaggedHolder (tag 19): index 0 for
 * the codec's callbacks, 1 for queueing its input; type is the track type the codec serves.
 */
class b_2(@JvmField val type: Int, @JvmField val index: Int) : Supplier<HandlerThread> {
    override fun get(): HandlerThread =
        HandlerThread("MediaCodec:" + (if (index == 0) "callback" else "queueing") + ":" + type)
}
