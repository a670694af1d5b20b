package dash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.SntpClient
import com.google.android.exoplayer2.util.Util
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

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

    // The manifest-load state that app.dispatch.SwitchableCallback's manifest callback reads and sets.
    @JvmField var manifest: DashManifest? = null
    @JvmField var manifestUri: Uri? = null
    @JvmField val manifestUriLock = Any()
    @JvmField var manifestError: IOException? = null
    @JvmField var dispatcher = MediaSourceEventListener.EventDispatcher()
    @JvmField var errorPolicy = LoadRetryPolicy(DefaultLoadErrorHandlingPolicy())
    @JvmField var loader = Loader("DashSource")
    @JvmField var dataSource: DataSource? = null
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** A manifest refresh is due: the timeline is stale until the next manifest is taken. */
    @JvmField val refreshRunnable = Runnable { timeline.markStale(true) }
    @JvmField var reloadAttempts = 0
    @JvmField var expiredPublishTime = C.TIME_UNSET
    @JvmField var loadPending = false
    @JvmField var loadStartTime = 0L
    @JvmField var loadEndTime = 0L
    @JvmField var timeOffset = 0L
    @JvmField var firstPeriodId = 0

    /**
     * The manifest is taken: the timeline is current. A dynamic manifest asks for a refresh after
     * its minimum update period.
     */
    open fun processManifest(scheduleRefresh: Boolean) {
        timeline.markStale(false)
        val current = manifest ?: return
        if (scheduleRefresh && current.dynamic && current.minUpdatePeriodMs != C.TIME_UNSET) {
            handler.postDelayed(refreshRunnable, maxOf(0L, current.minUpdatePeriodMs))
        }
    }

    /** Resolves the server time through NTP, then takes the manifest (without an offset if NTP fails). */
    open fun loadNtpTime() {
        SntpClient.initialize(loader, object : SntpClient.InitializationCallback {
            override fun onInitialized() {
                timeOffset = SntpClient.getElapsedRealtimeOffsetMs()
                processManifest(true)
            }

            override fun onInitializationFailed(error: IOException) {
                Log.e("DashSource", "Failed to resolve time offset.", error)
                processManifest(true)
            }
        })
    }
}

/** How often a manifest load of a type is retried before its error is kept. */
class LoadRetryPolicy(@JvmField val policy: LoadErrorHandlingPolicy) {
    fun retryCount(dataType: Int): Int = policy.getMinimumLoadableRetryCount(dataType)
}

/** Reads a server time written as an ISO 8601 date-time or xs:dateTime (the first line of the response). */
class IsoTimeParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val line = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).readLine()
            ?: throw ParserException.createForMalformedManifest("Empty time response", null)
        return Util.parseXsDateTime(line.trim())
    }
}

/** Takes the server time that a timing load read: the offset to this clock, then the manifest. */
class UtcTimeCallback(@JvmField val source: DashSource) : Loader.Callback<ParsingLoadable<Long>> {
    override fun onLoadCompleted(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        source.timeOffset = loadable.result!! - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun onLoadCanceled(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    override fun onLoadError(
        loadable: ParsingLoadable<Long>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): Loader.LoadErrorAction {
        Log.e("DashSource", "Failed to resolve time offset.", error)
        source.processManifest(true)
        return Loader.DONT_RETRY
    }
}
