/*
 * Plays videos full screen in a pager with a bottom sheet that starts hidden. It loads them in one
 * of two ways. Launched from a notification, it reads every video from the local video database on
 * a coroutine and builds a VideoPagerAdapter on the main thread. Otherwise it observes a
 * SelectionViewModel's ringtones through a LiveDataObserver. Pause, resume, stop and destroy are
 * passed on to the adapter. Request 121 handles the outcome of a default dialer request: OK posts
 * analytics, may open the contact consent dialog and finishes with the selected video. Any other
 * non-cancel code either prompts with a snackbar or finishes if this app is already the default
 * dialer.
 */
package com.aldevan.solsavel.view.calendarevents

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.common.dialer.ui.base.BaseActivity
import app.clicks.LiveDataObserver
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.videoClickModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.database.Database
import com.aldevan.solsavel.view.BannerAdListView
import com.aldevan.solsavel.view.ContactConentInnerDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import databinding.AlarmSheetBinding
import databinding.AlarmVideoPlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import app.ui.VideoAlarmClickListener
import app.ui.VideoPagerAdapter
import app.types.VideoType
import videolist.SelectionViewModel
import videolist.ViewModelFactory

class videoAlarmPlayerActivity : BaseActivity() {
    private var selectedVideo: videoClickModel? = null
    private var fromNotification = false
    @JvmField var viewAllVideos = false
    @JvmField var controlsVisible = true

    @JvmField var pendingTitle: String? = null
    @JvmField var pendingCategory: String? = null
    /**
     * Filled only on the notification path, from the database helper.
     */
    @JvmField var videoAssignStatus: Array<String?>? = null
    @JvmField var adController: VideoPagerAdapter? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    @JvmField var binding: AlarmVideoPlayerBinding? = null
    private var viewModel: SelectionViewModel? = null
    /**
     * Kept so onDestroy can cancel the database load. If the activity is gone first, the adapter
     * is then not built.
     */
    private var loadJob: Job? = null
    @JvmField var videoId: String? = null
    @JvmField var localVideo = false
    @JvmField var videoPath: String? = null

    /** The pager adapter the video list observer builds (the same one adController holds). */
    var adapter: VideoPagerAdapter?
        get() = adController
        set(value) {
            adController = value
        }

    /** A local video plays its poster file instead of a stream. */
    val isPortraitVideo: Boolean
        get() = localVideo
    /**
     * The safe cast gives null when the extra is missing or is not a VideoType.
     */
    val storageType: VideoType?
        get() = intent.getSerializableExtra("videoType") as? VideoType
    val isFromYou: Boolean
        get() = intent.getBooleanExtra("isFromYou", false)

    /**
     * Builds a new Intent from selectedVideo's fields, with isLocal always set to false, and ends
     * the activity with RESULT_OK.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("Name", selectedVideo?.name)
        intent.putExtra("url", selectedVideo?.VideoUrl)
        intent.putExtra("uniqId", selectedVideo?.uniqID)
        intent.putExtra("isLocal", false)
        intent.putExtra("category", selectedVideo?.category)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CANCELED is ignored. RESULT_OK takes the first branch, and any other code, such
        // as RESULT_FIRST_USER, takes the else branch.
        if (requestCode == 121 && resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                // The consent dialog opens only when the user has neither accepted nor declined
                // consent. finishWithResult below still runs straight after it is started.
                if (!PreferenceStore(this@videoAlarmPlayerActivity).isContactConsentAccepted() &&
                    !PreferenceStore(this@videoAlarmPlayerActivity).isContactConsentDeclined()
                ) {
                    val dialerDialog =
                        Intent(this@videoAlarmPlayerActivity, ContactConentInnerDialog::class.java)
                    dialerDialog.putExtra("From_Screen", "VideoPlay")
                    dialerDialog.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    dialerDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(dialerDialog)
                }
                // The same event goes both to Firebase Analytics and, as JSON, to the repository's
                // API.
                val bundle = Bundle()
                bundle.putString("DialogName", "video_preview_dialer_allowed")
                bundle.putBoolean("is_default_set", true)
                (application as DialerApplication).firebaseAnalytics.logEvent(
                    "Default_Dialer",
                    bundle
                )
                val jsonObject = JSONObject()
                jsonObject.put("DialogName", "video_preview_dialer_allowed")
                jsonObject.put("is_default_set", true)
                Repositories.getInstance().postApiEvent(
                    this@videoAlarmPlayerActivity,
                    "Default_Dialer",
                    jsonObject
                )

                finishWithResult()
            } else {
                // Checks whether this package is the default dialer. If it is not, a snackbar asks
                // for the permission, and its GRANT action is handled by VideoAlarmClickListener
                // with code 0.
                val telecomManager =
                    getSystemService(TELECOM_SERVICE) as TelecomManager
                val packageName = packageName
                val defaultDialerPackage = telecomManager.defaultDialerPackage
                if (packageName != defaultDialerPackage) {
                    val listener = VideoAlarmClickListener(this@videoAlarmPlayerActivity, 0)
                    val snackbarText = "Default Dialer permission needed"
                    val view = findViewById<View>(R.id.toolbar)
                    val snackbarActionMessage = "GRANT"
                    val snackbar =
                        Snackbar.make(
                            view ?: findViewById<View>(android.R.id.content),
                            snackbarText,
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setAction(snackbarActionMessage, listener)
                    snackbar.setActionTextColor(Color.WHITE)
                    val snackView: View = snackbar.view
                    // 72 is in pixels, not dp, so the gap's visible size depends on screen
                    // density.
                    snackView.setPadding(0, 0, 0, 72)
                    val textView =
                        snackView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    snackView.setBackgroundColor(resources.getColor(R.color.dialer_theme_color))
                    textView.text = snackbarText
                    snackView.setLayoutParams(snackView.getLayoutParams())
                    snackbar.show()
                } else {
                    finishWithResult()
                }
            }
        }
    }

    /**
     * Destroys the ads on the visible page before leaving. The adapter is null when the
     * notification load has not finished.
     */
    override fun onBackPressed() {
        val adapter = adController
        if (adapter != null) {
            val holder = adapter.findHolderAt(adapter.currentPosition)
            (holder?.binding?.content as BannerAdListView?)?.destroyAds()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = AlarmVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding!!.root as CoordinatorLayout)
        // The sheet is found through the binding's content and starts hidden.
        val bottomSheet = binding?.content as AlarmSheetBinding?
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!.root as ConstraintLayout)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        fromNotification = intent.getBooleanExtra("fromNotification", false)
        viewAllVideos = intent.getBooleanExtra("ViewAllVideos", false)
        videoId = intent.getStringExtra("getVideoID")
        val primary_tag = intent.getStringExtra("primary_tag")
        val promotional_page_links = intent.getStringExtra("promotional_page_links")
        controlsVisible = intent.getBooleanExtra("isControlVisible", true)

        if (fromNotification) {
            // The assign status is read on the calling thread before the coroutine starts. Only
            // the video list query runs off the main thread.
            val videoDao = VideoLibrayDatabase.getDatabase(this@videoAlarmPlayerActivity).alarmDao()
            val alarmDbUtil = Database.get(this).getDatabaseHelper(this)
            videoAssignStatus = alarmDbUtil.getVideoAssignStatus(videoId, null)
            // GlobalScope.launch runs on Dispatchers.Default and is not tied to the activity's
            // lifecycle. The adapter is created back on Main because it holds the activity.
            loadJob = GlobalScope.launch {
                val videos = videoDao.getVideos()
                withContext(Dispatchers.Main) {
                    adController = VideoPagerAdapter(
                        this@videoAlarmPlayerActivity,
                        videos,
                        primary_tag,
                        promotional_page_links
                    )
                }
            }
        } else {
            // On this path no adapter is built here. The ringtone list is handed to
            // LiveDataObserver with code 2.
            videoPath = intent.getStringExtra("videopath")
            localVideo = intent.getBooleanExtra("isLocalVideo", false)
            val factory = ViewModelFactory(voicemail.util.VoicemailUtils.getInstance())
            viewModel = ViewModelProvider(viewModelStore, factory)[SelectionViewModel::class.java]
            viewModel?.ringtones?.observe(this, LiveDataObserver(this, 2))
        }
        // The sheet's action image uses the same listener class with code 1.
        binding?.let {
            ((it.content as AlarmSheetBinding).imgSheetAction as ImageView)
                .setOnClickListener(VideoAlarmClickListener(this, 1))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Cancels the load first so no adapter is created afterward, then releases the adapter and
     * clears the shared ringtone value. setValue is allowed here because onDestroy runs on the
     * main thread.
     */
    override fun onDestroy() {
        loadJob?.cancel()
        adController?.onDestroy()
        viewModel?.ringtones?.setValue(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adController?.onPause()
    }

    /**
     * Records the screen both with the application's tracker and as a screen_view API event. A
     * JSONException is only printed, so the adapter is still resumed.
     */
    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen(
            "VideoPlay",
            "videoAlarmPlayerActivity"
        )
        try {
            val jsonObject = JSONObject()
            jsonObject.put("screen_name", "VideoPlay")
            Repositories.getInstance().postApiEvent(this@videoAlarmPlayerActivity, "screen_view", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        adController?.onResume()
    }

    override fun onStop() {
        super.onStop()
        adController?.onStop()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
