/*
 * Full-screen video screen whose onCreate takes one of two paths. Opened from a notification, it
 * reads the assign status for the given id from the ringtone database, launches a coroutine with
 * the video DAO and returns early. Otherwise it reads the path and local flag from the intent and
 * observes videoClick on the SelectionViewModel from its own store. The bottom sheet in the
 * binding starts hidden. onVideoClick either toggles that sheet or hands the click to openVideo,
 * which posts it to selection and finishes. Pause, resume, stop and destroy are forwarded to the
 * pager adapter in player, which stays null until something sets it.
 */
package com.aldevan.solsavel.view

import androidx.lifecycle.ViewModelProvider
import app.clicks.ActionClickListener
import app.clicks.LiveDataObserver
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.u_2
import voicemail.util.VoicemailUtils
import app.ui2.VideoPagerAdapter2
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.database.Database
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.types.VideoType
import j.AlarmVideoPlayerBinding
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import videolist.SelectionViewModel
import videolist.ViewModelFactory
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.GlobalScope
import app.coroutines.CoroutineHelper
import app.common.dialer.ui.base.BaseActivity

class NewVideoPlayerActivity : BaseActivity() {

    var videoPath: String? = null
    var fromNotification: Boolean = false
    var videoTitle: String? = null
    var videoDescription: String? = null

    /**
     * Filled only on the notification path, from getVideoAssignStatus(videoId, null).
     */
    var videoAssignStatus: Array<String>? = null
    var player: VideoPagerAdapter2? = null
    /**
     * Assigned in onCreate before anything reads it, so calling onVideoClick on a local video
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var binding: AlarmVideoPlayerBinding? = null
    var videoType: VideoType? = null
    var viewModel: SelectionViewModel? = null
    /**
     * Comes from the "getVideoID" extra and may be null when that extra is absent.
     */
    var videoId: String? = null
    /**
     * Read only on the normal path and left false on the notification path. It decides which
     * branch onVideoClick takes.
     */
    var isLocalVideo: Boolean = false

    /** The pager adapter the video list observer builds (held as player). */
    var adapter: VideoPagerAdapter2?
        get() = player
        set(value) {
            player = value
        }

    /** A local video plays its poster file instead of a stream. */
    val isPortraitVideo: Boolean
        get() = isLocalVideo
    /** The pager's type: a link or push of another kind than the two vertical lists names none, and plays as a ringtone video. */
    val storageType: VideoType?
        get() = videoType ?: VideoType.SOLSAVEL

    companion object {
        @JvmStatic
        fun onVideoClick(activity: NewVideoPlayerActivity, videoClickModel: videoClickModel) {
            if (activity.isLocalVideo) {
                // The !! throws NullPointerException when the model's isAssigned is null.
                if (!videoClickModel.isAssigned!!) {
                    // Toggles the bottom sheet between expanded and collapsed
                    if (activity.bottomSheetBehavior.state == 3) {
                        activity.bottomSheetBehavior.state = 4
                    } else {
                        activity.bottomSheetBehavior.state = 3
                    }
                    // The listener is replaced on every toggle, so it always holds the most
                    // recently clicked model.
                    activity.binding?.let {
                        (it.first.second as TextView).setOnClickListener(
                            ActionClickListener(
                                8,
                                activity,
                                videoClickModel
                            )
                        )
                    }
                } else {
                    activity.openVideo(videoClickModel)
                }
            } else {
                activity.openVideo(videoClickModel)
            }
        }
    }


    fun openVideo(videoClickModel: videoClickModel) {
        // A provider on the same viewModelStore returns the same SelectionViewModel instance for
        // the same class. On the normal path this is the one onCreate stored in viewModel.
        val provider: ViewModelProvider = ViewModelProvider(viewModelStore, ViewModelFactory(VoicemailUtils.getInstance()))
        (provider.get(SelectionViewModel::class.java) as SelectionViewModel).selection.setValue(videoClickModel)
        finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the window is already full screen when the layout first
        // draws.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val inflate = AlarmVideoPlayerBinding.inflate(layoutInflater)
        this.binding = inflate
        setContentView(inflate.root as CoordinatorLayout)


        val sheet = binding?.let { it.first.root as ConstraintLayout? }

        // The !! holds because binding was assigned just above. BottomSheetBehavior.from throws if
        // the sheet's root is not a CoordinatorLayout child carrying that behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(sheet!!)

        // 5 is BottomSheetBehavior's hidden state. The sheet stays hidden until onVideoClick
        // switches it between 3 and 4.
        bottomSheetBehavior.state = 5


        fromNotification = intent.getBooleanExtra("fromNotification", false)
        videoId = intent.getStringExtra("getVideoID")
        // The as? cast gives null when the extra is missing or of another type. storageType then
        // falls back to SOLSAVEL.
        videoType = intent.getSerializableExtra("videoType") as? VideoType
        if (fromNotification) {
            val videoDao = VideoLibrayDatabase.getDatabase(this).alarmDao()


            videoAssignStatus = Database.get(this).getDatabaseHelper(this)
                .getVideoAssignStatus(this.videoId, null)
            // The return skips reading the path and creating viewModel. On this path viewModel
            // stays null and onDestroy's reset does nothing.
            CoroutineHelper.launch(GlobalScope, null, u_2(this, videoDao, null, 9), 3)
            return
        }

        videoPath = intent.getStringExtra("videopath")
        isLocalVideo = intent.getBooleanExtra("isLocalVideo", false)
        val provider: ViewModelProvider = ViewModelProvider(viewModelStore, ViewModelFactory(VoicemailUtils.getInstance()))
        viewModel = provider.get(SelectionViewModel::class.java) as SelectionViewModel
        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        viewModel?.videoClick?.observe(this, LiveDataObserver(this, 4))
    }

    override fun onDestroy() {
        player?.onDestroy()
        // Clears the last click value before super.onDestroy. When viewModel is null the safe call
        // skips this.
        viewModel?.videoClick?.setValue(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.onPause()
    }

    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen("VideoPlay", "NewVideoPlayerActivity")
        try {
            val obj = JSONObject()
            obj.put("screen_name", "VideoPlay")
            Repositories.getInstance().postApiEvent(this, "screen_view", obj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The adapter resumes only after the screen view is logged, and is skipped while player is
        // null.
        player?.onResume()
    }

    override fun onStop() {
        super.onStop()
        player?.onStop()
    }
}
