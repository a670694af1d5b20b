package com.aldevan.solsavel.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.clicks.LiveDataObserver
import app.common.dialer.ui.base.BaseActivity
import app.incall.buttons.DispatchRunnable
import app.types.VideoType
import app.ui2.VideoPlayerClickListener
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.database.Database
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.AlarmVideoPlayerBinding
import org.json.JSONException
import org.json.JSONObject
import videolist.SelectionViewModel
import videolist.ViewModelFactory
import voicemail.util.VoicemailUtils

/**
 * Full-screen video player. Opened from a notification or a shared link (extras hlslink,
 * VideoName, Category, thumbnail, primary_tag, promotional_page_links) it plays that one video
 * (DispatchRunnable kind 3); opened from a list (extras videopath, isLocalVideo, ViewAllVideos) it
 * pages through the list the caller put in SelectionViewModel.ringtones (LiveDataObserver kind 6),
 * starting at the clicked video. A "set as ringtone" click on an unassigned local video opens the
 * bottom sheet; its action, or any other click, hands the video back through
 * SelectionViewModel.selection and closes the player.
 */
class videoPlayerActivity : BaseActivity() {

    @JvmField var binding: AlarmVideoPlayerBinding? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    @JvmField var videoId: String? = null
    @JvmField var videoPath: String? = null
    @JvmField var pendingTitle: String? = null
    @JvmField var pendingCategory: String? = null
    @JvmField var localVideo: Boolean = false
    @JvmField var viewAllVideos: Boolean = false
    @JvmField var controlsVisible: Boolean = true
    @JvmField var fromNotification: Boolean = false
    @JvmField var videoAssignStatus: Array<String>? = null

    /** The one-video pager (notification path) and the list pager. */
    @JvmField var adController: RecyclerView.Adapter<*>? = null
    var adapter: RecyclerView.Adapter<*>? = null

    /** A local video plays its poster file instead of a stream. */
    val isPortraitVideo: Boolean
        get() = localVideo
    var storageType: VideoType? = null
    var isFromYou: Boolean = false

    /** The video whose sheet is open, handed back by onActionClick. */
    private var pendingModel: videoClickModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = AlarmVideoPlayerBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)
        val behavior = BottomSheetBehavior.from<View>(inflated.content.root)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = behavior
        inflated.content.imgSheetAction.setOnClickListener(VideoPlayerClickListener(this, 2))

        fromNotification = intent.getBooleanExtra("fromNotification", false)
        videoId = intent.getStringExtra("getVideoID")
        localVideo = intent.getBooleanExtra("isLocalVideo", false)
        viewAllVideos = intent.getBooleanExtra("ViewAllVideos", false)
        isFromYou = intent.getBooleanExtra("isFromYou", false)
        storageType = intent.getSerializableExtra("videoType") as? VideoType
        videoPath = intent.getStringExtra(if (fromNotification) "hlslink" else "videopath")
        // DispatchRunnable kind 3 builds the page's VideoBean with pendingCategory in the name slot
        // and pendingTitle in the category slot, so each holds the extra that slot needs.
        pendingCategory = intent.getStringExtra("VideoName")
        pendingTitle = intent.getStringExtra("Category")
        videoAssignStatus = Database.get(this).getDatabaseHelper(this)?.getVideoAssignStatus(videoId, videoPath)

        if (fromNotification) {
            DispatchRunnable(
                this, intent.getStringExtra("primary_tag"), intent.getStringExtra("promotional_page_links"),
                lifecycleScope, 3
            ).run()
        } else {
            selectionModel().ringtones.observe(this, LiveDataObserver(this, 6))
        }
    }

    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen("VideoPlay", "videoPlayerActivity")
        try {
            val event = JSONObject()
            event.put("screen_name", "VideoPlay")
            Repositories.getInstance().postApiEvent(this, "screen_view", event)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Runs the sheet's action: the video whose sheet is open is handed back. */
    fun onActionClick() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        pendingModel?.let { openVideo(it) }
    }

    private fun openVideo(model: videoClickModel) {
        selectionModel().selection.setValue(model)
        setResult(RESULT_OK)
        finish()
    }

    private fun selectionModel(): SelectionViewModel =
        ViewModelProvider(viewModelStore, ViewModelFactory(VoicemailUtils.getInstance()))
            .get(SelectionViewModel::class.java)

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0

        /**
         * A local video not yet assigned opens the sheet, whose action then hands it back; any
         * other video is handed back at once.
         */
        @JvmStatic
        fun playVideo(activity: videoPlayerActivity, model: videoClickModel) {
            if (activity.localVideo && model.isAssigned != true) {
                activity.pendingModel = model
                activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                activity.openVideo(model)
            }
        }
    }
}
