package com.aldevan.solsavel.view.calendarevents

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.common.dialer.ui.base.BaseActivity
import app.executor.TaskExecutor
import app.holder.BundleFactory
import app.holder2.MultiHolder
import app.imageload.DispatchTask
import app.sheet.ViewFinder
import app.ui.AlarmEventAdapter
import app.ui.BackgroundTask
import app.ui.CalendarActionClickListener
import app.ui.CalendarDialogCoroutine
import app.ui.CalendarDialogResetAction
import app.ui.CalendarEventsRunnable
import app.ui.CalendarResultCallback
import app.ui.CoroutineTaskRunner
import app.ui.DeleteFileDialogListener
import app.ui.DialogActionListener
import app.ui.NoOpFunction
import app.ui.SetVideoAsAlarmAction
import app.ui2.InfoDialogFragment
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.AlarmVideoModel
import com.aldevan.solsavel.model.VideoBean
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.DateTime
import com.google.api.services.calendar.CalendarScopes
import com.google.api.client.http.HttpRequestInitializer
import com.aldevan.solsavel.remote.BaseUrls
import com.google.api.services.calendar.model.Event
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.CalendarEventsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import app.types.VideoType
import app.ui.VideoGridFragment
import com.aldevan.solsavel.ringtone.R
import databinding.VideoLibraryBinding

/**
 * The video alarms and the imported Google Calendar events in one list. The floating menu creates
 * an alarm (CreateNewAlarm) or imports the calendar's coming events; each row's switch sets or
 * cancels its alarm, and its video text picks the alarm video (ViewAllAlarmVideos), which is then
 * downloaded and stored with the alarm.
 */
class CalendarEventsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val NONE = 0
        const val CLASS_ID = 0
        const val initMarker = 0

        /** How many coming calendar events one import reads. */
        const val EVENT_LIMIT = 50

        /**
         * Sets the alarm of a row again, at the time its title ("HH:MM") or its event gives; the row
         * keeps the alarm id (a new one for an event's first alarm), so its switch cancels it.
         */
        @JvmStatic
        fun scheduleAlarm(activity: CalendarEventsActivity, model: AlarmVideoModel?) {
            if (model == null) return
            var hour: Int? = null
            var minute: Int? = null
            val start = model.startDateTime
            if (!model.eventId.isNullOrEmpty() && start != null && start > 0) {
                val time = java.util.Calendar.getInstance()
                time.timeInMillis = start - (model.snoozeOrBeforeTime ?: 0) * 60_000L
                hour = time.get(java.util.Calendar.HOUR_OF_DAY)
                minute = time.get(java.util.Calendar.MINUTE)
            } else {
                model.title?.split(":")?.takeIf { it.size == 2 }?.let {
                    hour = it[0].trim().toIntOrNull()
                    minute = it[1].trim().toIntOrNull()
                }
            }
            model.alarmId = MultiHolder(activity, 2).scheduleAlarm(
                model.id, model.alarmId, model.title, model.eventId, model.url, hour, minute,
                model.selectedDays?.toSet(), model.snoozeOrBeforeTime, model.startDateTime, model.endDateTime,
                NoOpFunction.INSTANCE
            )
        }

        /** Opens the video picker for a row; its choice comes back to the alarm-video result. */
        @JvmStatic
        fun handleAlarmVideo(activity: CalendarEventsActivity, model: AlarmVideoModel?) {
            val intent = Intent(activity, ViewAllAlarmVideos::class.java)
                .putExtra("EVENTTITLE", model?.title)
                .putExtra("AlarmID", model?.alarmId)
                .putExtra("EventID", model?.eventId)
                .putExtra("startDateTime", model?.startDateTime ?: -1L)
                .putExtra("endDateTime", model?.endDateTime ?: -1L)
                .putExtra("snoozeOrBeforeTime", model?.snoozeOrBeforeTime ?: -1)
                .putExtra("selectedDays", Gson().toJson(model?.selectedDays))
            activity.alarmVideoLauncher.launch(intent)
        }

        /** Turns the main button to a cross while the menu is open, back when it closes. */
        @JvmStatic
        fun rotateFab(fab: FloatingActionButton, closed: Boolean) {
            fab.animate().rotation(if (closed) 0f else 45f).setDuration(200).start()
        }
    }

    /** The alarm days as Gson reads them from an extra. */
    class SelectedDaysToken : TypeToken<Set<Int>>()

    @JvmField var binding: CalendarEventsBinding? = null
    @JvmField var adapter: AlarmEventAdapter? = null
    @JvmField var isFabMenuOpen = false

    /** The rows from the database and the imported calendar events; the list shows [events]. */
    @JvmField val alarmList = ArrayList<AlarmVideoModel>()
    @JvmField val events: ArrayList<AlarmVideoModel> = alarmList

    @JvmField var database: VideoLibrayDatabase? = null
    @JvmField var sharedPreferences: SharedPreferences? = null
    @JvmField val accountPreferenceKey = "calendarAccountName"
    @JvmField var currentEvent: Event? = null

    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var taskExecutor: TaskExecutor? = null
    @JvmField var asyncTask: AsyncTask<*, *, *>? = null
    @JvmField var filePath: String? = null
    @JvmField var isDownloadPending = false

    /** The alarm and the video picked for it, from the alarm-video result. */
    @JvmField var alarmVideoModel: AlarmVideoModel? = null
    @JvmField var videoBean: VideoBean? = null
    @JvmField var selectedVideo: VideoBean? = null

    @JvmField var activeDialog: DialogFragment? = null
    @JvmField var isDialogShown = false
    @JvmField var assignVideoDialog: InfoDialogFragment? = null
    @JvmField var assignDialogShown = false
    @JvmField var assignDialogSuppressed = false
    @JvmField var alarmDialog: DialogFragment? = null
    @JvmField var isAlarmDialogShowing = false
    @JvmField var ringtoneChanged: Runnable? = null

    @JvmField val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CalendarResultCallback(this, 0) as ActivityResultCallback<Boolean>)
    @JvmField val accountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CalendarResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)
    @JvmField val createAlarmLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CalendarResultCallback(this, 3) as ActivityResultCallback<ActivityResult>)
    @JvmField val alarmVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CalendarResultCallback(this, 3) as ActivityResultCallback<ActivityResult>)
    @JvmField val consentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CalendarResultCallback(this, 4) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CalendarEventsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        database = VideoLibrayDatabase.getDatabase(this)
        sharedPreferences = getSharedPreferences("calendar_events", Context.MODE_PRIVATE)
        progressDialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            setMax(100)
        }
        binding.toolbar.setNavigationOnClickListener(CalendarActionClickListener(this, 3))
        binding.mainFab.setOnClickListener(CalendarActionClickListener(this, 0))
        binding.firstFab.setOnClickListener(CalendarActionClickListener(this, 1))
        binding.actionButton.setOnClickListener(CalendarActionClickListener(this, 2))
        binding.secondFab.setOnClickListener(CalendarActionClickListener(this, 4))
        binding.secondFabLabel.setOnClickListener(CalendarActionClickListener(this, 5))
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    fun trackAction(label: String) {
        (application as DialerApplication).trackEvent("AlarmEventActivity", label, "click")
    }

    fun closeFabMenu() {
        val binding = binding ?: return
        binding.rootLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        binding.firstFab.hide()
        binding.firstFabLabel.visibility = View.GONE
        binding.secondFab.hide()
        binding.secondFabLabel.visibility = View.GONE
        rotateFab(binding.mainFab, true)
        isFabMenuOpen = false
    }

    fun showEmptyState() {
        val binding = binding ?: return
        ViewFinder.makeGone(binding.recyclerView)
        ViewFinder.makeVisible(binding.emptyText)
    }

    fun hideProgress() {
        binding?.progressBar?.let { ViewFinder.makeGone(it) }
    }

    private fun showProgress() {
        binding?.progressBar?.let { ViewFinder.makeVisible(it) }
    }

    /** Reads the alarm rows again and shows them. */
    fun refreshList() {
        showProgress()
        binding?.recyclerView?.adapter = null
        adapter = null
        alarmList.clear()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                (CoroutineTaskRunner(this@CalendarEventsActivity, null, 0) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            CalendarEventsRunnable(this@CalendarEventsActivity, 7).run()
        }
    }

    /** Shows the list once the imported events have been stored. */
    fun reload() {
        lifecycleScope.launch { CalendarDialogCoroutine(this@CalendarEventsActivity, 0).run() }
    }

    /**
     * Imports the calendar's events: the Google account is picked once and kept, the calendar
     * permission asked when missing.
     */
    fun refreshEvents() {
        closeFabMenu()
        trackAction("Event")
        val account = sharedPreferences?.getString(accountPreferenceKey, null)
        if (account == null) {
            accountLauncher.launch(credential(null).newChooseAccountIntent())
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.READ_CALENDAR)
        } else {
            loadCalendarEvents()
        }
    }

    private fun credential(account: String?): GoogleAccountCredential =
        GoogleAccountCredential.usingOAuth2(applicationContext, listOf(CalendarScopes.CALENDAR))
            .setSelectedAccountName(account)

    /**
     * The Calendar API's address is a setting ([BaseUrls]); Google's sign-in grants tokens for
     * Google's own server only, so the replacement server is asked with no token.
     */
    private fun calendarService(): com.google.api.services.calendar.Calendar {
        val account = sharedPreferences?.getString(accountPreferenceKey, null)
        val named = com.google.api.services.calendar.Calendar.DEFAULT_ROOT_URL
        val root = BaseUrls.of(named)
        return com.google.api.services.calendar.Calendar.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(),
            if (root == named) credential(account) else HttpRequestInitializer {})
            .setRootUrl(root)
            .setApplicationName(applicationInfo.loadLabel(packageManager).toString())
            .build()
    }

    /** Reads the coming events of the primary calendar; each one is stored with the alarms. */
    fun loadCalendarEvents() {
        showProgress()
        Thread {
            try {
                val items = calendarService().events().list("primary")
                    .setTimeMin(DateTime(System.currentTimeMillis()))
                    .setMaxResults(EVENT_LIMIT)
                    .setOrderBy("startTime")
                    .setSingleEvents(true)
                    .execute().items ?: emptyList<Event>()
                val dao = database?.videoDao()
                runOnUiThread(DispatchTask(items, this, dao, 4))
            } catch (e: UserRecoverableAuthIOException) {
                runOnUiThread { consentLauncher.launch(e.intent) }
                runOnUiThread(CalendarEventsRunnable(this, 4))
            } catch (e: GoogleAuthIOException) {
                runOnUiThread(CalendarEventsRunnable(this, 5))
            } catch (e: IOException) {
                runOnUiThread(CalendarEventsRunnable(this, 6))
            } catch (e: Exception) {
                runOnUiThread(CalendarEventsRunnable(this, 0))
            }
        }.start()
    }

    /** Writes [event] back to the calendar under [eventId]. */
    fun updateEvent(calendarId: String, event: Event?, eventId: String) {
        if (event == null) return
        Thread {
            try {
                currentEvent = calendarService().events().update(calendarId, eventId, event).execute()
            } catch (e: IOException) {
                runOnUiThread(CalendarEventsRunnable(this, 6))
            }
        }.start()
    }

    fun onAccountPickCancelled() {
        hideProgress()
        if (events.isEmpty()) showEmptyState()
    }

    fun onEventResultCancelled() {
        refreshList()
    }

    /**
     * Downloads the alarm's video into the app's files as SolsaVel<uniqId>.mp4. A file already
     * there is used as it is.
     */
    fun downloadVideo(url: String?, uniqId: String?, name: String?) {
        val baseDir = getExternalFilesDir(null) ?: filesDir
        if (!baseDir.exists()) baseDir.mkdirs()
        isDownloadPending = false
        assignDialogShown = false
        val path = "$baseDir/SolsaVel$uniqId.mp4"
        filePath = path
        val file = File(path)
        val dialog = progressDialog ?: return
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", DialogActionListener(0, this, file))
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try again", DeleteFileDialogListener(file, url, this, uniqId, name))
        dialog.setTitle("Preparing Video...")
        dialog.setIndeterminate(true)
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility = View.GONE
        if (file.exists()) {
            onVideoDownloaded(null, path, name)
            return
        }
        if (url != null) startDownload(url, uniqId, name)
    }

    fun startDownload(url: String, uniqId: String?, name: String?) {
        val path = filePath ?: return
        runOnUiThread(CalendarEventsRunnable(this, 1))
        asyncTask = BackgroundTask(this, 0).execute(*arrayOf(url, path))
    }

    /** The video is ready: the dialog asks whether to set it as the alarm's video. */
    fun onVideoDownloaded(uri: Uri?, path: String?, name: String?) {
        filePath = path ?: uri?.path
        selectedVideo = videoBean
        val reminderType = if (alarmVideoModel?.eventId.isNullOrEmpty()) "Alarm" else "Event"
        val dialog = InfoDialogFragment()
        val bundle = BundleFactory.createBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Cancel")
        bundle.putString("ARG_POSITIVE", "Set")
        bundle.putString("ARG_SKIP_NOW", null)
        bundle.putString("ARG_DESCRIPTION", name)
        bundle.putString("ARG_TITLE", "Set this video for the $reminderType?")
        bundle.putBoolean("ARG_SHOWCANCEL", true)
        dialog.arguments = bundle
        dialog.onPositive = SetVideoAsAlarmAction(this, reminderType, name)
        dialog.onNegative = { CalendarDialogResetAction(this, 0).invoke() }
        dialog.onCancel = { CalendarDialogResetAction(this, 1).invoke() }
        assignVideoDialog = dialog
        activeDialog = dialog
        alarmDialog = dialog
        isDialogShown = true
        isAlarmDialogShowing = true
        ringtoneChanged = Runnable {
            CalendarEventsRunnable(this, 9).run()
            refreshList()
        }
        lifecycleScope.launch { CalendarDialogCoroutine(this@CalendarEventsActivity, 1).run() }
    }

    /** Stores the alarm with its downloaded video. */
    suspend fun saveAlarm(ringtoneName: String?) {
        suspendCoroutine<Any?> { done ->
            @Suppress("UNCHECKED_CAST")
            (androidx.lifecycle.t_2(this, filePath, done, 1) as Continuation<Any?>).resumeWith(Result.success(Unit))
        }
    }
}

/**
 * The videos an event's reminder can use (CreateNewEvent's "set video"): the video grid in
 * view-all mode under a toolbar that goes back.
 */
class EventVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same screen frame as ViewAllAlarmVideos: a toolbar over the video grid.
        val binding = VideoLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.event_video_title)
        binding.toolbar.setNavigationIcon(R.drawable.quantum_ic_arrow_back_vd_theme_24)
        binding.toolbar.setNavigationOnClickListener { finish() }
        if (savedInstanceState == null) {
            val fragment = VideoGridFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_videotype", VideoType.SOLSAVEL)
                    putBoolean("arg_hide_chips", false)
                    putBoolean("arg_viewall_video", true)
                }
            }
            supportFragmentManager.beginTransaction().add(R.id.frameVideoLibrary, fragment, "videoFragment").commit()
        }
    }
}
