package cg

import com.google.android.exoplayer2.extractor.SeekMap

/*
 * ExoPlayer's seek maps under the names the project's merged dispatcher (answer.sms.DispatchRunnable
 * default kind) gives them.
 */

/** A seek map (handing on to the library's): i() its duration in microseconds, f() whether it can seek. */
open class s_2(private val map: SeekMap) : SeekMap by map {
    fun i(): Long = durationUs

    fun f(): Boolean = isSeekable
}

/** The seek map of a stream that cannot seek, with the given duration (ExoPlayer's Unseekable). */
class n_2(durationUs: Long) : s_2(SeekMap.Unseekable(durationUs))
