package wf

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.Pair
import app.holder2.TaggedHolder
import app.sheet.DelayedAction
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import java.io.IOException

/*
 * Small parts of a player that ExoPlayer keeps package-private (its media-source list and its
 * audio-focus handling), under the names the project's merged classes give them.
 */

/**
 * One child source of a player's media-source list: its uid (b), the ids of the periods it has
 * created (c), and the index of its first window in the whole list (d).
 */
class n1_2(@JvmField val b: Any) {
    @JvmField
    val c: MutableList<MediaPeriodId> = ArrayList()

    @JvmField
    var d: Int = 0
}

/** Holds f, read when a child period id is turned into the list's numbering. */
object a_2 {
    @JvmField
    var f: Int = 0
}

private fun collector(holder: TaggedHolder) = (holder.second as aj.MediaSourceListEvents).i

/** A load event of a child source, handed on by kind: 0 started, 1 completed, 2 canceled. */
class i1_2(
    private val holder: TaggedHolder,
    private val window: Pair<Int, MediaPeriodId?>,
    private val info: LoadEventInfo,
    private val data: MediaLoadData,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = collector(holder)
        when (kind) {
            0 -> listener.onLoadStarted(window.first, window.second, info, data)
            1 -> listener.onLoadCompleted(window.first, window.second, info, data)
            else -> listener.onLoadCanceled(window.first, window.second, info, data)
        }
    }
}

/**
 * A DRM event of a child source, handed on by kind: 0 keys loaded, 1 keys restored, 2 keys
 * removed, 3 session acquired (value: its state), 4 session manager error (value: the exception).
 */
class j1_2(
    private val holder: TaggedHolder,
    private val window: Pair<Int, MediaPeriodId?>,
    private val value: Any?,
    private val kind: Int
) : Runnable {
    constructor(holder: TaggedHolder, window: Pair<Int, MediaPeriodId?>, kind: Int) : this(holder, window, null, kind)

    override fun run() {
        val listener = collector(holder)
        when (kind) {
            0 -> listener.onDrmKeysLoaded(window.first, window.second)
            1 -> listener.onDrmKeysRestored(window.first, window.second)
            2 -> listener.onDrmKeysRemoved(window.first, window.second)
            3 -> listener.onDrmSessionAcquired(window.first, window.second, value as Int)
            else -> listener.onDrmSessionManagerError(window.first, window.second, value as Exception)
        }
    }
}

/** A media-data event of a child source, handed on by kind: 0 upstream discarded, 1 downstream format changed. */
class k1_2(
    private val holder: TaggedHolder,
    private val window: Pair<Int, MediaPeriodId?>,
    private val data: MediaLoadData,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = collector(holder)
        if (kind == 0) {
            listener.onUpstreamDiscarded(window.first, window.second!!, data)
        } else {
            listener.onDownstreamFormatChanged(window.first, window.second, data)
        }
    }
}

/** A failed load of a child source, handed on to the collector. */
class l1_2(
    private val holder: TaggedHolder,
    private val window: Pair<Int, MediaPeriodId?>,
    private val info: LoadEventInfo,
    private val data: MediaLoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    @Suppress("unused") private val kind: Int
) : Runnable {
    override fun run() {
        collector(holder).onLoadError(window.first, window.second, info, data, error, wasCanceled)
    }
}

/**
 * The playing side of a player as its audio focus drives it: b2 applies a player command
 * (-1 do not play, 0 wait for focus, 1 play when ready) with the reason the play-when-ready state
 * changes; z tells whether the user wants playback.
 */
open class e0_2 {
    @JvmField
    var playWhenReady: Boolean = false

    /** The last command: -1 do not play, 0 wait for focus, 1 play when ready. */
    @JvmField
    var playerCommand: Int = 1

    @JvmField
    var changeReason: Int = 0

    fun z(): Boolean = playWhenReady

    /** Operations sent to the playback thread that it has not acknowledged yet. */
    @JvmField
    var Z: Int = 0

    /** The reason of the position discontinuity waiting to be reported (a0), and whether one waits (b0). */
    @JvmField
    var a0: Int = 0

    @JvmField
    var b0: Boolean = false

    /** The reason of the last play-when-ready change from the playback thread. */
    @JvmField
    var c0: Int = 0

    /** The playback info the player shows now. */
    @JvmField
    var A0: r1_2 = r1_2(m2_2(Timeline.EMPTY), zg.z_2(Any()), 0L, 0L)

    /** The window index (B0) and position in ms (C0) shown while a change is still being applied. */
    @JvmField
    var B0: Int = -1

    @JvmField
    var C0: Long = 0L

    /** The child sources of the playlist, in order, each with its current timeline. */
    @JvmField
    val I: MutableList<d0_2> = ArrayList()

    /** The period looked up last, with its position in its window. */
    @JvmField
    val H: PeriodPosition = PeriodPosition()

    /** Where the last position discontinuity took the player (microseconds), and why. */
    @JvmField
    var discontinuityPositionUs: Long = -9223372036854775807L

    @JvmField
    var discontinuityReason: Int = -1

    /**
     * Shows the playback info: it becomes A0; a discontinuity records its position and reason; the
     * play-when-ready change reason is kept with the player's state.
     */
    open fun c2(
        playbackInfo: r1_2,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean,
        positionDiscontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
        repeatCurrentMediaItem: Boolean
    ) {
        A0 = playbackInfo
        changeReason = playWhenReadyChangeReason
        if (positionDiscontinuity) {
            discontinuityPositionUs = discontinuityWindowStartPositionUs
            discontinuityReason = positionDiscontinuityReason
        }
    }

    open fun b2(playerCommand: Int, changeReason: Int, playWhenReady: Boolean) {
        this.playerCommand = playerCommand
        this.changeReason = changeReason
        this.playWhenReady = playWhenReady && playerCommand != -1
    }
}

/** What the audio focus acts on: the player (a). */
class b0_2(@JvmField val a: e0_2)

/**
 * A player's audio focus: c is told of focus changes, d the audio attributes of what plays (a
 * ducking loss pauses speech instead of ducking it). Focus changes arrive through the listener
 * (wf.c_2), which posts them to app.sheet.DelayedAction on the player's handler.
 */
class d_2(context: Context, @JvmField var c: b0_2?, handler: Handler) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    val listener = c_2(this, handler)

    @JvmField
    var d: AudioAttributes? = null

    /** 0 no focus, 1 focus, 2 lost for a while, 3 lost for a while, may duck. */
    @JvmField
    var focusState: Int = 0

    /** The volume the player plays at: lowered while ducking. */
    @JvmField
    var volumeMultiplier: Float = 1f

    fun c(state: Int) {
        if (focusState == state) return
        focusState = state
        volumeMultiplier = if (state == 3) 0.2f else 1f
    }

    /** Gives the focus up. */
    @Suppress("DEPRECATION")
    fun a() {
        if (focusState == 0) return
        audioManager.abandonAudioFocus(listener)
        c(0)
    }
}

/** The focus listener of wf.d_2 (b): each change is handled on the player's handler. */
class c_2(@JvmField val b: d_2, private val handler: Handler) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        handler.post(DelayedAction(this, focusChange, 4))
    }
}

/**
 * A timeline as the player's playback-info updates read it (handing on to ExoPlayer's): p() tells
 * whether it is empty; g(uid, period) finds the period with that uid and puts its position in its
 * window into the given period position (q).
 */
open class m2_2(@JvmField val timeline: Timeline) {
    fun p(): Boolean = timeline.isEmpty

    fun g(periodUid: Any, period: PeriodPosition): PeriodPosition {
        period.q = timeline.getPeriodByUid(periodUid, Timeline.Period()).positionInWindowUs
        return period
    }
}

/** The position (q, microseconds) of a period in its window. */
class PeriodPosition {
    @JvmField
    var q: Long = 0L
}

/** The timeline of a whole playlist, made of the timelines of its child sources (B). */
class c2_2(timeline: Timeline, @JvmField val B: Array<m2_2>) : m2_2(timeline)

/** A child source of the playlist as the player sees it: its uid (a) and current timeline (b). */
class d0_2(@JvmField val a: Any, @JvmField var b: m2_2)

/**
 * A player's playback info: its timeline (a), the id of the playing period (b), the requested
 * content position (d) and the position (r), both in microseconds.
 */
class r1_2(@JvmField val a: m2_2, @JvmField val b: zg.z_2, @JvmField val d: Long, @JvmField val r: Long)

/**
 * A playback-info update from the playback thread: the new info (b), the operations it
 * acknowledges (c), whether the position jumped (d) and why (e), whether play-when-ready changed
 * (f) and why (g).
 */
class h0_2(@JvmField var b: r1_2) {
    @JvmField
    var c: Int = 0

    @JvmField
    var d: Boolean = false

    @JvmField
    var e: Int = 0

    @JvmField
    var f: Boolean = false

    @JvmField
    var g: Int = 0
}
