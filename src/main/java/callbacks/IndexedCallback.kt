package callbacks

import com.aldevan.solsavel.view.BannerMediumAdListView
import io.reactivex.functions.Consumer

/**
 * The success consumer of a banner's impression-pixel request. Kind 11: the medium list banner
 * (BannerMediumAdListView) marks its pixel as sent, so each banner reports its impression once.
 */
class IndexedCallback(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (kind == 11) {
            (target as BannerMediumAdListView).pixelSent = true
        }
    }
}

/** Told once an event has been handed to its transport (null) or could not be (the error). */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
