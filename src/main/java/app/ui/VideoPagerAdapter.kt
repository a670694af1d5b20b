package app.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.types.VideoType
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.calendarevents.videoAlarmPlayerActivity
import databinding.VideoRingtonePageBinding
import kotlinx.coroutines.CoroutineScope

/**
 * The full-screen video pager of the player screens: one VideoRingtoneHolder page per video.
 * A page plays when the pager settles on it (pager.PageChangeListener, kind 1); the host forwards
 * its lifecycle here. [showBanner] shows the page's controls and banner; [loop] marks local videos,
 * which play their poster file in a loop; [viewAll] is set when the host shows a whole list.
 * A click on "set" hands a videoClickModel to [clickCallback]; [finishCallback] is the host's
 * finish-with-result.
 */
class VideoPagerAdapter(
    @JvmField val activity: Activity,
    @JvmField val videoList: List<VideoBean?>,
    @JvmField val viewPager: ViewPager2?,
    @JvmField val showBanner: Boolean,
    @JvmField val loop: Boolean,
    @JvmField val viewAll: Boolean,
    @JvmField val clickCallback: Function1<Any?, Any?>?,
    @JvmField val finishCallback: Function1<Any?, Any?>?,
) : RecyclerView.Adapter<VideoRingtoneHolder>() {

    /** Where the video of the page bound last is assigned (DialerDatabaseHelper.getVideoAssignStatus). */
    @JvmField
    var tags: Array<String>? = null

    /** Whether that video is assigned to something other than the default. */
    @JvmField
    var resumed: Boolean = false

    /** The kind of videos shown, when the host knows it. */
    @JvmField
    var videoType: VideoType? = null

    /** Whether the videos come from the user's own list. */
    @JvmField
    var fromYou: Boolean = false

    /** The notification's primary tag and promotional links (the alarm screen's notification path). */
    @JvmField
    var primaryTag: String? = null

    @JvmField
    var promotionalLinks: String? = null

    /** The list path: a local-video flag, the kind of videos and whether they are the user's own. */
    constructor(
        activity: Activity, videoList: List<VideoBean?>, viewPager: ViewPager2?, localVideo: Boolean,
        videoType: VideoType?, fromYou: Boolean, clickCallback: Function1<Any?, Any?>?,
        finishCallback: Function1<Any?, Any?>?,
    ) : this(activity, videoList, viewPager, true, localVideo, false, clickCallback, finishCallback) {
        this.videoType = videoType
        this.fromYou = fromYou
    }

    /** The notification path: streamed videos with the notification's tag and links, no host pager. */
    constructor(activity: Activity, videoList: List<VideoBean?>, primaryTag: String?, promotionalLinks: String?) :
        this(activity, videoList, null, true, false, false, null, null) {
        this.primaryTag = primaryTag
        this.promotionalLinks = promotionalLinks
    }

    /** The list as the page's player view reads it. */
    val videos: List<VideoBean?>
        get() = videoList

    /** Local videos go into events without their name (the same rule as VideoRingtoneHolder.setRingtone). */
    val hideName: Boolean
        get() = loop

    /** A host showing a whole list lets the user pick from it: leaving a page through "own" tells the host. */
    val isSelectionMode: Boolean
        get() = viewAll

    /** Hands the selection result to the host's finish callback. */
    val onSelectionChanged: (Boolean) -> Unit
        get() = { selected -> finishCallback?.invoke(selected) }

    /** The page on screen (0 without a pager). */
    val currentPosition: Int
        get() = viewPager?.currentItem ?: 0

    override fun getItemCount(): Int = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoRingtoneHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.video_ringtone_page, parent, false)
        val binding = VideoRingtonePageBinding(
            root as ConstraintLayout, root.findViewById(R.id.videoRingtoneBanner), root.findViewById(R.id.videoRingtonePlayer)
        )
        return VideoRingtoneHolder(this, binding)
    }

    override fun onBindViewHolder(holder: VideoRingtoneHolder, position: Int) {
        // The page starts playing when the pager settles on it (PageChangeListener).
        if (viewPager == null || position == currentPosition) {
            holder.bind()
        }
    }

    override fun onViewRecycled(holder: VideoRingtoneHolder) {
        release(holder)
    }

    /** The holder of the page at [position], while it is laid out. */
    fun findHolderAt(position: Int): VideoRingtoneHolder? {
        val inner = viewPager?.getChildAt(0) as? RecyclerView ?: return null
        return inner.findViewHolderForAdapterPosition(position) as? VideoRingtoneHolder
    }

    /** A chosen video (from VideoRingtoneHolder.setRingtone) goes to the host. */
    fun onItemClick(event: videoClickModel) {
        clickCallback?.invoke(event)
    }

    fun onResume() {
        val holder = findHolderAt(currentPosition)
        if (holder != null && holder.playerView == null) {
            holder.bind()
        }
    }

    fun onPause() {
        release(findHolderAt(currentPosition))
    }

    fun onStop() {
        release(findHolderAt(currentPosition))
    }

    fun onDestroy() {
        release(findHolderAt(currentPosition))
    }

    private fun release(holder: VideoRingtoneHolder?) {
        val player = holder?.playerView ?: return
        player.releasePlayer()
        holder.playerView = null
    }
}

/**
 * The alarm video screen's pager callbacks. Modes 0 and 2 take the chosen videoClickModel back to
 * the screen that asked for an alarm video; mode 1 and every other mode finish the screen, with
 * RESULT_OK when the value is true.
 */
class AlarmVideoPlayerCallback(@JvmField val activity: videoAlarmPlayerActivity, @JvmField val mode: Int) :
    Function1<Any?, Any?> {

    /** The scope is not kept; the mode is 0. */
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: CoroutineScope, activity: videoAlarmPlayerActivity) : this(activity, 0)

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0, 2 -> {
                val model = value as videoClickModel
                val result = Intent()
                result.putExtra("Name", model.name)
                result.putExtra("url", model.VideoUrl)
                result.putExtra("uniqId", model.uniqID)
                // As the screen's own result does, the video is marked not local.
                result.putExtra("isLocal", false)
                result.putExtra("category", model.category)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
            else -> {
                if (value as Boolean) {
                    activity.setResult(Activity.RESULT_OK)
                }
                activity.finish()
            }
        }
        return Unit
    }
}

/**
 * Stores one calendar event with the alarms (CalendarEventsActivity's import, run per event on an
 * IO coroutine): an event that already has an alarm row is skipped, otherwise a row is written with
 * the event's title, description, id, start and end times and its first reminder's minutes (30
 * without one, as r_2 kind 4 maps an event), and the stored row (its id) joins the shown list, so
 * its switch and video act on it.
 */
class CalendarEventsCoroutine(
    private val dao: app.dao.AlarmVideoDao,
    private val event: com.google.api.services.calendar.model.Event,
    @JvmField val activity: com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val eventId = event.id ?: return Unit
        if (dao.getAlarmEventById(eventId) != null) {
            return Unit
        }
        val start = event.start?.let { it.dateTime ?: it.date }?.value
        val end = event.end?.let { it.dateTime ?: it.date }?.value
        val row = com.aldevan.solsavel.model.AlarmVideoModel(0, event.summary, event.description ?: "", "", eventId, null, null,
            start, end, event.reminders?.overrides?.firstOrNull()?.minutes ?: 30)
        val id = dao.database.runInTransaction(app.dao.AlarmVideoWriteCallable(dao, row, 0)) as Long
        // The list shows the stored row too, once the import reloads it.
        activity.runOnUiThread { activity.alarmList.add(row.copy(id = id)) }
        return Unit
    }
}
