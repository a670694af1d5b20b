package dash

// The DASH source state that app.compat.MultiTaskHandler's time-offset load reports to: a failed
// load marks the timeline stale; a resolved one lets the source go on.

open class DashTimeline {
    @JvmField
    var stale = false

    fun markStale(stale: Boolean) {
        this.stale = stale
    }
}

open class DashSource(@JvmField val timeline: DashTimeline) {
    /** The server time is known: the timeline is current again. */
    open fun onTimeResolved() {
        timeline.markStale(false)
    }
}
