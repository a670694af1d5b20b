/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and a numeric type, and every callback casts target to the kind it expects; invoke, execute and
 * onSuccess also branch on type to pick the action. Callers must pair type and target correctly,
 * because a mismatch shows up only as a ClassCastException when the callback fires. The classes
 * after it give the shapes those casts rely on, including an SQLite event store whose transactions
 * back the metrics report, the purge of expired events and the scheduling of transports. The other
 * callbacks cover player and analytics events, window insets, HTML text extraction, gallery chips,
 * list refresh and display refresh rate.
 */
package app.campaign.ui

import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.view.Display
import android.view.View
import com.google.android.datatransport.runtime.TransportContext as AnswerHost
import app.actions2.ResponseHandler
import app.callback.CallbackAdapter
import app.gallery.GalleryFragment
import app.gallery.WhatsappStatusFragment
import app.location.LocationFetcher
import app.video3.LikedVideosFragment
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as LockedTask
import app.common.dialer.ui.base.BaseActivity
import com.google.android.exoplayer2.text.CueGroup as TextCues
import app.chips.OnChipCheckedListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.callcomposer.GalleryGridItemData
import com.aldevan.solsavel.ringtone.fragment.InternalStorageFragment
import com.aldevan.solsavel.view.videoPlayerActivity
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.callbacks.ValueConsumer
import com.google.android.exoplayer2.decoder.DecoderCounters as DecoderStats
import com.google.android.exoplayer2.util.ListenerSet.Event as ListenerEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as PreferenceHolder
import app.logging.Log2
import com.google.android.exoplayer2.source.MediaLoadData as LoadData
import com.google.android.exoplayer2.source.LoadEventInfo as LoadInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener as MetricsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime as PlaybackEventTime
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextAction
import org.mozilla.javascript.tools.shell.Global
import android.util.Pair as ValuePair
import com.google.android.exoplayer2.Player.Listener as PlayerEventListener
import com.google.android.exoplayer2.MediaMetadata as PlayerSnapshot
import app.prefs.PreferenceStore
import app.blocking.ReportSender
import og.a0_2 as OtpResponseHandler
import kotlin.jvm.functions.Function1 as TaskCallback
import com.google.android.exoplayer2.Tracks as TrackInfo
import androidx.paging.PagedList as VideoViewInfoList
import videolist.DispatchLambda
import app.logging.Log2 as LogUtil
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.File
import java.io.IOException

/**
 * target is never reassigned, and type matters only in invoke, execute and onSuccess; every other
 * override ignores type and relies on the cast of target alone.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : ValueConsumer, PreferenceHolder,
    NodeVisitor,
    ContextAction<Any?>, LockedTask<Any?>, OnChipCheckedListener, CallerInfo,
    ListenerEvent<Any>,
    OnSuccessListener<Any?>, InsetsListener, DisplayListener, OnFailureListener {
    /**
     * The event time is dropped; only the payload and the given type are kept.
     */
    constructor(eventTime: PlaybackEventTime?, p2: Any?, p3: Int) : this(p2, p3)

    // Position-based events always dispatch as type 25
    constructor(
        eventTime: PlaybackEventTime?,
        p2: Any?,
        j: Long
    ) : this(p2, 25)

    // Load error events always dispatch as type 22
    constructor(
        eventTime: PlaybackEventTime?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 22)

    /**
     * Delivers one player or analytics event to the listener p0, with type choosing which payload
     * target holds and which callback receives it. Types 14 to 18 call a player listener, and 22
     * to 24 write fields of a MetricsCollector, so for those p0 must be a MetricsCollector and not
     * just any analytics listener.
     */
    override fun invoke(p0: Any) {
        when (type) {
            14 -> {
                val i: PlayerSnapshot = target as PlayerSnapshot
                var v1: PlayerEventListener = p0 as PlayerEventListener
                v1.onMediaMetadataChanged(i)
            }
            16 -> {
                val c: TextCues = target as TextCues
                var v12: PlayerEventListener = p0 as PlayerEventListener
                v12.onCues(c)
            }
            17 -> {
                val b: PlayerWrapper = target as PlayerWrapper
                var v13: PlayerEventListener = p0 as PlayerEventListener
                // The metadata is read from the wrapper's core when the event runs, so the
                // listener sees the snapshot current at dispatch, not the one present when this
                // dispatcher was built.
                v13.onMediaMetadataChanged(b.core.snapshot);
            }
            15 -> {
                val dVar: TrackInfo = target as TrackInfo
                var v14: PlayerEventListener = p0 as PlayerEventListener
                v14.onTracksChanged(dVar);
            }
            18 -> {
                val metadata: Metadata = target as Metadata
                var v15: PlayerEventListener = p0 as PlayerEventListener
                v15.onMetadata(metadata);
            }
            22 -> {
                val loadData: LoadData = target as LoadData
                var abVar: MetricsListener = p0 as MetricsListener
                var kVar: MetricsCollector = abVar as MetricsCollector

                // Only the data type of the latest load error is kept; each new event overwrites
                // it.
                kVar.loadDataType = loadData.dataType;
            }
            23 -> {
                val eVar: PlayerConfig = target as PlayerConfig
                var abVar2: MetricsListener = p0 as MetricsListener
                var kVar2: MetricsCollector = abVar2 as MetricsCollector

                // Stores the format change for later reporting, replacing any earlier one still
                // pending.
                kVar2.pendingConfig = eVar;
            }
            24 -> {
                val e2: DecoderStats = target as DecoderStats
                var abVar3: MetricsListener = p0 as MetricsListener
                var kVar3: MetricsCollector = abVar3 as MetricsCollector
                // The counters accumulate across events: 3 dropped buffers followed by 2 more
                // leaves droppedCount at 5.
                kVar3.droppedCount += e2.droppedBufferCount
                kVar3.renderedCount += e2.renderedOutputBufferCount
            }
            else -> {
                // Any other type, including 25 from the position constructor, only checks that p0
                // is a MetricsListener and does nothing further; the cast throws for any other
                // listener.
                p0 as MetricsListener
            }

        }

    }


    /**
     * Pads v so its content clears the system bars while keeping its own left and right padding.
     * The top comes from the insets of type mask 1 only when the activity asks for it, and the
     * bottom from mask 7 except in videoPlayerActivity, where it stays 0. The insets are returned
     * unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = insets
        val target = target as BaseActivity
        var androidBug = 0
        if (target.shouldApplyTopInset()) {
            androidBug = impl.getInsets(1).top
        }
        var bottomInset = 0
        if (target !is videoPlayerActivity) {
            bottomInset = impl.getInsets(7).bottom
        }
        // Each pass overwrites the top and bottom padding with the computed values rather than
        // adding to them, so repeated inset dispatches don't pile up padding.
        v.setPadding(v.paddingLeft, androidBug, v.paddingRight, bottomInset)
        return insets
    }

    /**
     * target must be the StringBuilder the traversal accumulates into. head fires as each node is
     * entered, so text is appended in document order.
     */
    override fun head(node: Node, depth: Int) {
        appendNodeText(node, target as StringBuilder)
    }

    override fun tail(node: Node, depth: Int) {
        super<NodeVisitor>.tail(node, depth)
    }

    /**
     * Shows the fragment for the selected chip inside frameGalleryVideos and then logs the choice;
     * an empty selection does nothing at all.
     */
    override fun onChipSelectionChanged(chipGroup: ChipGroup, selectedIds: java.util.ArrayList<*>) {
        val fragment = target as InternalStorageFragment

        if (!selectedIds.isEmpty()) {

            // Only the first selected id is used, so any other checked chips are ignored.
            val selectedChip = chipGroup.findViewById<View>((selectedIds.first() as Number).toInt())

            val selectedChipText = (selectedChip as Chip).text.toString()

            if (selectedChipText == "Gallery") {
                // The fragment is created once and cached on the host fragment, so switching back
                // to Gallery reuses the same instance along with its state.
                val fragmentGallery =
                    fragment.refreshBinding ?: GalleryFragment.newInstance(
                        "",
                        ""
                    )
                fragment.refreshBinding = fragmentGallery

                val transaction = fragment.childFragmentManager.beginTransaction()
                fragment.refreshBinding
                    ?.let {
                        transaction.replace(R.id.frameGalleryVideos, it, "gallery")
                        transaction.addToBackStack(null)
                    }
                // Each switch is pushed onto the back stack. commitAllowingStateLoss lets the
                // switch happen even after the host's state has been saved, at the cost of the
                // change being lost if that state is later restored.
                transaction.commitAllowingStateLoss()

            } else if (selectedChipText == "Whatsapp Status") {
                // Same reuse pattern as the Gallery branch, cached in listBinding and tagged
                // whatsapp.
                val fragmentWhatsapp =
                    fragment.listBinding ?: WhatsappStatusFragment.newInstance(
                        "",
                        ""
                    )
                fragment.listBinding = fragmentWhatsapp

                val transaction = fragment.childFragmentManager.beginTransaction()
                fragment.listBinding?.let {
                    transaction.replace(R.id.frameGalleryVideos, it, "whatsapp")
                    transaction.addToBackStack(null)
                }
                transaction.commitAllowingStateLoss()

            }

            // The analytics run for any chip text, including text matching neither branch; both
            // events are skipped when the fragment is not attached to an activity.
            if (fragment.getActivity() != null) {
                (fragment.getActivity()?.getApplication() as DialerApplication).trackVideoEvent(
                    selectedChipText,
                    "Gallery",
                    "",
                    "Click_Video_Tags"
                )


                // The posted body names the chip as Ringtone_name with an empty Video_id. A
                // JSONException is only printed, and the fragment switch above stays committed.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("Ringtone_name", selectedChipText)
                    jsonObject.put("Category", "Gallery")
                    jsonObject.put("Video_id", "")
                    Repositories.getInstance().postApiEvent(
                        fragment.requireActivity(),
                        "Click_Video_Tags",
                        jsonObject
                    )

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Acts only when result is true: it logs, then posts a CallbackAdapter built from
     * paramAsyncCallback with code 27 onto the c field cast to ReportSender. False does nothing.
     */
    private fun attemptMigration(result: Boolean) {
        val paramAsyncCallback = target as OtpResponseHandler
        if (result) {
            Log2.log(4, "BlockedNumbersAutoMigrator", "attempting to auto-migrate.")
            (paramAsyncCallback.c as ReportSender).post(CallbackAdapter(paramAsyncCallback, 27))
        }
    }

    /**
     * Puts the file from item at the top of the grid and selects it; item.first must be a File and
     * item.second a String label.
     */
    private fun injectRowAtTop(item: ValuePair<*, *>) {
        val gridAdapter = target as QuestionHolder
        val adapter = gridAdapter.adapter
        val filePath = (item.first as File).absolutePath
        val menuInfo = item.second as String
        Log2.log(4, "GalleryGridAdapter.insertRow", "$menuInfo $filePath")

        val newRow = MatrixCursor(GalleryGridItemData.COLUMNS)

        // The values are 0, the absolute path, the label and an empty string, in the order of
        // GalleryGridItemData.COLUMNS; addRow throws if the value count differs from the column
        // count.
        newRow.addRow(arrayOf<Any>(0L, filePath, menuInfo, ""))
        // A new MatrixCursor starts before its first row, so this move is needed for populate
        // below to read the row just added.
        newRow.moveToFirst()
        // The new row comes first in the merge, so it shows at position 0 ahead of every existing
        // row.
        val newCursor = MergeCursor(arrayOf<Cursor>(newRow, adapter.cursor))
        adapter.swapCursor((newCursor))
        val data = GalleryGridItemData()
        data.populate(newRow)
        // Inserting at index 0 keeps items in the same order as the merged cursor.
        gridAdapter.items.add(0, data)
        gridAdapter.selectItem(data, true)
    }


    /**
     * The type picks the database job: 8 builds the dropped-events report, 9 purges expired
     * events, 10 clears drop counts and stamps the upload time, and any other type schedules the
     * transports that have waiting events.
     */
    override fun execute(): Any? {
        when (type) {
            8 -> {
                val store = (target as MetricsStore) as EventStore
                val flags = ClientMetricsReport.defaultFlags
                // A fresh builder on each call; MetricsRowReader fills in its sources and time
                // window and builds the report from it.
                val builder = MetricsBuilder()
                builder.timeWindow = null
                builder.sources = ArrayList()
                builder.storage = null
                builder.namespace = ""
                // Groups drop rows by log source. It starts empty on each call, so counts from an
                // earlier report never carry over.
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val report: ClientMetricsReport
                try {
                    report = EventStore.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        MetricsRowReader(store, map, builder)
                    ) as ClientMetricsReport
                    // Success is marked only after the cursor has been fully read; if reading
                    // throws, endTransaction below rolls back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            9 -> {
                val store = (target as EventQueue) as EventStore
                // Events older than the configured age expire. With the clock at 10000 and
                // maxAgeMs 3000 the cutoff is 7000, so an event stamped 6999 goes and one stamped
                // 7000 stays.
                val cutoff = store.clock.getTime() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val delete: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Each transport's expired count is recorded as MESSAGE_TOO_OLD drops
                        // before the rows are deleted, so the metrics keep a trace of them.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete uses the same cutoff inside the same transaction, so it removes
                    // exactly the rows just counted; the number of rows removed is returned.
                    delete = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return delete
            }
            10 -> {
                val store = ((target as MetricsUploader).store as MetricsStore) as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop counts and stamping last_metrics_upload_ms share one
                    // transaction, so a failure in either leaves both unchanged.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                return sendBulkLog()
            }
        }
    }

    /**
     * Asks the store, in one transaction, for each distinct transport name in the events table and
     * schedules each one with the work scheduler. An empty table schedules nothing.
     */
    private fun sendBulkLog(): Any? {
        val task = target as StartupScheduler
        for (host in ((task.eventStore as EventQueue) as EventStore).runInTransaction(QueryFunction(20)) as Iterable<AnswerHost>) {
            (task.scheduler as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler).schedule(host, 1, false)
        }
        return null
    }


    /**
     * Returns 1 when the entry's id equals the key's primary or secondary id and the entry was
     * opened under this key or one with the same primary id. For example, key (a, b) and an entry
     * with id b opened under (a, x) gives 1, while the same entry opened under (c, x) gives 0.
     */
    override fun matches(p0: Any?): Int {

        val sessionKey: SessionKey = target as SessionKey
        val key: SessionEntry = p0 as SessionEntry
        val id = key.id
        if ((id == sessionKey.primaryId) || (id == SessionIds.keyOf(sessionKey))) {

            // Passing false accepts a different key object with the same primary id. Because ==
            // compares nulls as equal, a null entry id matches a null primary id.
            if (key.belongsTo(sessionKey, false))
                return 1
            else return 0
        } else {
            return 0
        }
    }

    /**
     * Initializes the Global scope with the Context it is handed and yields no value.
     */
    override fun run(p0: Context?): Any? {
        (target as Global).init(p0); return null
    }


    /**
     * On failure it falls back to the two values saved in settings and hands them to
     * resultCallback. Without settings both are sent as null, and without a callback nothing
     * happens; the exception itself is not inspected.
     */
    override fun onFailure(e: Exception) {
        val qrCodeHelper = target as LocationFetcher
        val k: PreferenceStore? = qrCodeHelper.settings

        val p0 = qrCodeHelper.resultCallback
        if (p0 != null) {
            p0.sendUserInfo(
                if (k != null) k.preferences.getString(k.primaryKey, "") else null,
                if (k != null) k.preferences.getString(k.secondaryKey, "") else null
            )
        }
    }

    /**
     * Types 12 and 20 both hand the result to a DispatchLambda. Any type not listed treats target
     * as a one-argument function and discards its return value.
     */
    override fun onSuccess(response: Any?) {
        when (type) {
            4 -> attemptMigration(response as Boolean)
            5 -> injectRowAtTop(response as ValuePair<*, *>)
            12 -> (target as DispatchLambda).invoke(response)
            20 -> (target as DispatchLambda).invoke(response)
            else -> (target as TaskCallback<Any?, Any?>).invoke(response)
        }
    }


    /**
     * Forwards each accepted value unchanged to the ResponseHandler in target.
     */
    override fun accept(p0: Any?) {

        val responseHandler: ResponseHandler = target as ResponseHandler
        responseHandler.invoke(p0);
    }

    /**
     * Pull-to-refresh invalidates the data source behind the current paged list so that a fresh
     * list can be loaded; before any list exists it does nothing.
     */
    override fun onRefresh() {
        val activity = target as LikedVideosFragment
        if (activity.viewModel.pagedList.value != null) {
            (activity.viewModel.pagedList.value as VideoViewInfoList<*>).dataSource.invalidate()
        }
    }

    /**
     * Derives frame timing from the display. At 60 Hz, 1e9 / 60 truncates to 16666666 ns per
     * frame, and the offset is 80 percent of that: 16666666 * 80 / 100 = 13333332 ns, with the
     * multiply done before the integer divide. Without a display, both fields go back to the value
     * they start with in AudioDiffCallback.
     */
    override fun updateRefreshRate(display: Display?) {
        val helper = target as AudioDiffCallback

        if (display != null) {
            helper.frameDurationNs = (1E9 / display.refreshRate).toLong()
            helper.frameOffsetNs = helper.frameDurationNs * 80L / 100L
        } else {
            LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.frameDurationNs = -9223372036854775807L
            helper.frameOffsetNs = -9223372036854775807L
        }
    }


}


// Small classes for the roles the kinds above play. Only the members this file calls are here.

/** Appends the text a node contributes to a plain-text rendering: text as is, a space before a block. */
private fun appendNodeText(node: Node, accum: StringBuilder) {
    if (node is org.jsoup.nodes.TextNode) {
        accum.append(node.text())
    } else if (node is Element && accum.isNotEmpty() && (node.isBlock || node.normalName() == "br") &&
        !accum.endsWith(" ")) {
        // The space is skipped at the very start and after an existing space, so a br or block
        // element never produces a leading or doubled space.
        accum.append(' ')
    }
}

/** Matches a session entry against a key; returns 1 for a match, else 0. */
fun interface CallerInfo {
    fun matches(p0: Any?): Int
}

/** Told the refresh rate of the default display, or null when the display can't be read. */
fun interface DisplayListener {
    fun updateRefreshRate(display: Display?)
}

/** Frame timing derived from the display's refresh rate. */
open class AudioDiffCallback {
    /**
     * Both fields start at the value that updateRefreshRate restores when the display can't be
     * read.
     */
    @JvmField var frameDurationNs: Long = -9223372036854775807L
    @JvmField var frameOffsetNs: Long = -9223372036854775807L
}

/** The player behind a wrapper, holding the metadata last seen. */
open class PlayerCore {
    /**
     * Starts as the empty metadata, so a wrapper dispatched before any update reports
     * PlayerSnapshot.EMPTY.
     */
    @JvmField var snapshot: PlayerSnapshot = PlayerSnapshot.EMPTY
}

/** Wraps a player core; listeners read the core's metadata when an event is dispatched. */
open class PlayerWrapper(@JvmField val core: PlayerCore)

/** A format change waiting to be reported. */
class PlayerConfig(@JvmField val format: com.google.android.exoplayer2.Format?, @JvmField val sessionId: String?)

/** An analytics listener that keeps counters and the last load and format values. */
open class MetricsCollector : MetricsListener {
    @JvmField var loadDataType: Int = 0
    @JvmField var pendingConfig: PlayerConfig? = null
    /**
     * These two counters only grow; each type 24 dispatch adds one decoder's dropped and rendered
     * counts to them.
     */
    @JvmField var droppedCount: Int = 0
    @JvmField var renderedCount: Int = 0
}

/** A playback session key; primaryId is the id entries are matched on. */
open class SessionKey(@JvmField val primaryId: String?, @JvmField val secondaryId: String?)

/** One session entry: its id and the key it was opened under. */
open class SessionEntry(@JvmField val id: String?, @JvmField val key: SessionKey?) {
    /** True when this entry was opened under key (or, when not strict, under a key with its primary id). */
    fun belongsTo(key: SessionKey, strict: Boolean): Boolean =
        this.key === key || (!strict && this.key?.primaryId == key.primaryId)
}

/**
 * Supplies the second id that matches compares an entry's id against.
 */
object SessionIds {
    /** The secondary id a key is also known by. */
    @JvmStatic
    fun keyOf(key: SessionKey): String? = key.secondaryId
}

/** Marks an event store that keeps drop counts. */
interface MetricsStore

/** Marks an event store that queues events by transport. */
interface EventQueue

/** How long events are kept. */
class StoreConfig(@JvmField val maxAgeMs: Long)

/**
 * An event store on a SQLite database: events (transport_name, timestamp_ms),
 * log_event_dropped (log_source, reason, events_dropped_count) and global_log_event_state.
 */
open class EventStore(
    private val database: android.database.sqlite.SQLiteDatabase,
    @JvmField val clock: com.google.android.datatransport.runtime.time.Clock,
    @JvmField val config: StoreConfig
) : MetricsStore, EventQueue {
    /**
     * Exposes the database so callers can run their own transactions on it, as execute does.
     */
    fun getDatabase(): android.database.sqlite.SQLiteDatabase = database

    /** Adds count to the dropped events of transportName for reason. */
    fun recordDropped(count: Int, reason: DropReason, transportName: String) {
        val args = arrayOf(transportName, reason.number.toString())
        // Tries to update an existing row first, and the insert below runs only when no row for
        // this source and reason exists. For example, 3 more drops on a row holding 5 leaves 8,
        // while the first drops for a new source insert a row holding 3.
        val updated = database.compileStatement(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?"
        ).apply {
            bindLong(1, count.toLong()); bindString(2, args[0]); bindString(3, args[1])
        }.executeUpdateDelete()
        if (updated == 0) {
            val values = android.content.ContentValues()
            values.put("log_source", transportName)
            values.put("reason", reason.number)
            values.put("events_dropped_count", count)
            database.insert("log_event_dropped", null, values)
        }
    }

    /** Runs query inside one transaction and returns its result. */
    fun runInTransaction(query: (android.database.sqlite.SQLiteDatabase) -> Any?): Any? {
        // Commits only when query returns normally; an exception skips setTransactionSuccessful,
        // so endTransaction rolls back and the exception propagates to the caller.
        database.beginTransaction()
        try {
            val result = query(database)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** Hands cursor to reader and closes it afterwards. */
        @JvmStatic
        fun readCursor(cursor: Cursor, reader: (Cursor) -> Any?): Any? {
            // The cursor is closed even when reader throws.
            try {
                return reader(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}

/** A query run in an event store's transaction; kind 20 lists the transports that have events waiting. */
class QueryFunction(@JvmField val kind: Int) : (android.database.sqlite.SQLiteDatabase) -> Any? {
    override fun invoke(db: android.database.sqlite.SQLiteDatabase): Any? {
        val hosts = ArrayList<AnswerHost>()
        // Any kind other than 20 returns an empty list.
        if (kind == 20) {
            EventStore.readCursor(db.rawQuery("SELECT DISTINCT transport_name FROM events", arrayOf())) { cursor ->
                while (cursor.moveToNext()) {
                    // Each transport becomes a context with its name as backend and DEFAULT
                    // priority.
                    hosts.add(AnswerHost.builder().setBackendName(cursor.getString(0))
                        .setPriority(com.google.android.datatransport.Priority.DEFAULT).build())
                }
            }
        }
        return hosts
    }
}

/** Collects the parts of a metrics report. */
class MetricsBuilder {
    @JvmField var timeWindow: Any? = null
    @JvmField var sources: MutableList<Any?>? = null
    @JvmField var storage: Any? = null
    @JvmField var namespace: String = ""

    /**
     * A null sources list becomes an empty one, so a built report never carries null sources.
     */
    fun build(): ClientMetricsReport = ClientMetricsReport(timeWindow, sources ?: ArrayList(), storage, namespace)
}

/** A metrics report: the window, the drop counts per source, storage use and the app namespace. */
class ClientMetricsReport(
    @JvmField val timeWindow: Any?,
    @JvmField val sources: List<Any?>,
    @JvmField val storage: Any?,
    @JvmField val namespace: String
) {
    companion object {
        /** The empty report. */
        @JvmField
        val defaultFlags = ClientMetricsReport(null, emptyList<Any?>(), null, "")
    }
}

/** Reads log_event_dropped rows (log_source, reason, count) into map (source -> pairs) and builds the report. */
class MetricsRowReader(
    @JvmField val store: EventStore,
    @JvmField val map: HashMap<Any?, Any?>,
    @JvmField val builder: MetricsBuilder
) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        // Rows (a, 1, 5), (a, 2, 3) and (b, 1, 7) give a -> [(1, 5), (2, 3)] and b -> [(1, 7)].
        // The order of sources follows the HashMap's iteration, not the query.
        while (cursor.moveToNext()) {
            val source = cursor.getString(0)
            @Suppress("UNCHECKED_CAST")
            val drops = map.getOrPut(source) { ArrayList<Any?>() } as MutableList<Any?>
            drops.add(ValuePair(cursor.getInt(1), cursor.getLong(2)))
        }
        builder.sources = map.entries.map { ValuePair(it.key, it.value) }.toMutableList<Any?>()
        // The time window is the clock's time when reading finishes.
        builder.timeWindow = store.clock.getTime()
        return builder.build()
    }
}

/** Uploads metrics held in store. */
class MetricsUploader(@JvmField val store: Any?)

/** Schedules every transport with waiting events at start-up. */
class StartupScheduler(@JvmField val eventStore: Any?, @JvmField val scheduler: Any?)

/** A gallery grid: the cursor adapter it shows, its items in cursor order and the selected item. */
open class QuestionHolder(@JvmField val adapter: android.widget.CursorAdapter) {
    /**
     * Kept in cursor order; injectRowAtTop inserts at index 0 to match a row merged in front of
     * the cursor.
     */
    @JvmField val items: MutableList<GalleryGridItemData> = ArrayList()
    /**
     * Null when nothing is selected.
     */
    @JvmField var selected: GalleryGridItemData? = null

    /** Selects data, or clears the selection when selected is false and data is the selected item. */
    fun selectItem(data: GalleryGridItemData, selected: Boolean) {
        if (selected) {
            this.selected = data
        } else if (this.selected === data) {
            this.selected = null
        }
    }
}
