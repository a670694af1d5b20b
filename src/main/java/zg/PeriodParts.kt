package zg

import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.ProgressiveMediaSource

/*
 * Parts of ExoPlayer's media periods under the names the project's merged dispatcher
 * (answer.sms.DispatchRunnable kinds 21 and default) gives them; the library keeps the progressive
 * period package-private.
 */

/** The id of a media period: a is the uid of its period, a() tells whether it plays an ad. */
class z_2 @JvmOverloads constructor(uid: Any, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1, windowSequenceNumber: Long = -1) :
    MediaPeriodId(uid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber) {
    @JvmField
    val a: Any = uid

    fun a(): Boolean = isAd
}

/**
 * A progressive media period once its extractor has found the seek map: R the seek map it uses,
 * K the stream's ICY headers (a stream that has them is live and unseekable), S the duration in
 * microseconds, T whether it is live, Y whether the stream's length is known, U the data type
 * (1 media, 7 time-synchronization), z the source told of the new duration, O whether it was
 * released, p() finishes preparing.
 */
class k0_2(@JvmField val z: Listener) {
    @JvmField
    var R: cg.s_2? = null

    @JvmField
    var K: Any? = null

    @JvmField
    var S: Long = -9223372036854775807L

    @JvmField
    var T: Boolean = false

    @JvmField
    var Y: Boolean = false

    @JvmField
    var U: Int = 1

    @JvmField
    var O: Boolean = false

    /** Whether the period is prepared: it has a seek map and was not released. */
    @JvmField
    var prepared: Boolean = false

    fun p() {
        if (O || prepared || R == null) {
            return
        }
        prepared = true
    }

    /** The source of the period, told of its duration, seekability and liveness (w). */
    class Listener(private val source: ProgressiveMediaSource) {
        fun w(durationUs: Long, isSeekable: Boolean, isLive: Boolean) = source.onSourceInfoRefreshed(durationUs, isSeekable, isLive)
    }
}
