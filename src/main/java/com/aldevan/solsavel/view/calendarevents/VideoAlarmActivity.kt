/*
 * Full-screen alarm screen that wakes the device, shows over the lock screen, and plays the video
 * stored for an event. onCreate reads AlarmID, EventID and NOTIFICATION_ID, stops
 * MediaPlayerService and cancels its notification, and fills a three-item carousel. It also plays
 * the matching video from the database flow and loads the event's title and description in the
 * background. handleAction takes an action code: it either schedules a snooze broadcast after
 * snoozeDelayMillis, or stops playback and closes the screen.
 */
package com.aldevan.solsavel.view.calendarevents

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.view.WindowManager
import androidx.fragment.app.r_2
import androidx.lifecycle.lifecycleScope
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.broadcastreceivers.AlarmReceiver
import com.aldevan.solsavel.model.snoozeDismissIconModel
import com.aldevan.solsavel.ringtone.R
import app.executor.NotificationHelper
import app.dao.AlarmVideoDao
import app.dispatch.SwitchableCallback
import holder.SelectionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.MultiTypeRecyclerAdapter
import app.ui.RecyclerTouchListener
import app.video.VideoMediaUtils

class VideoAlarmActivity : BaseActivity() {

    /**
     * An IO scope owned by this activity and cancelled in onDestroy.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + Job())

    @JvmField var binding: SelectionDialog? = null
    private var dao: AlarmVideoDao? = null
    private var eventId: String? = null
    private var alarmId: String? = null
    /**
     * Ends up as -1 when the intent has no NOTIFICATION_ID, as with launches from
     * TransparentActivity.
     */
    private var notificationId: Int? = null
    // Snooze delay in milliseconds
    private var snoozeDelayMillis: Int = 10000

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lock-screen and screen-on window setup runs before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            VideoMediaUtils.showAlarmOverLock(this)
            VideoMediaUtils.turnOnAlarmScreen(this)
            NotificationHelper.dismissKeyguard(
                getSystemService(KEYGUARD_SERVICE) as KeyguardManager,
                this
            )
        } else {
            // Legacy fallback
            val flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            window.addFlags(flags)
        }
        // On Android 8.0 only this call dismisses the keyguard; on 8.1 and above dismissKeyguard
        // runs a second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.dismissKeyguard(getSystemService(KEYGUARD_SERVICE) as KeyguardManager, this)
        }
        super.onCreate(savedInstanceState)

        binding = SelectionDialog.inflate(layoutInflater)
        setContentView(binding?.root)

        alarmId = intent?.getStringExtra("AlarmID")
        eventId = intent?.getStringExtra("EventID")
        // getIntExtra never returns null, so the let below always runs, with -1 when the extra is
        // absent.
        notificationId = intent?.getIntExtra("NOTIFICATION_ID", -1)
        dao = VideoLibrayDatabase.getDatabase(application).videoDao()
        // Acquire wakelock for two minutes
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "SolsaVel:VideoAlarmActivity"
        )
        // The timeout makes the lock release itself after 120,000 ms, even though no reference to
        // it is kept.
        wakeLock.acquire(2 * 60 * 1000L)
        // Stopping the service runs its onDestroy, which stops and releases the looping alarm
        // sound now that the video screen has taken over.
        stopService(Intent(this@VideoAlarmActivity, MediaPlayerService::class.java))
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationId?.let {
            notificationManager.cancel(it)
        }

        val carouselItems = ArrayList<snoozeDismissIconModel>()
        // Items use ids 1 to 3 in the order Snooze, Swipe, Dismiss.
        carouselItems.add(snoozeDismissIconModel(1, R.drawable.ic_snooze, "Snooze"))
        carouselItems.add(snoozeDismissIconModel(2, R.drawable.ic_alarm_swipe, "Swipe"))
        carouselItems.add(snoozeDismissIconModel(3, R.drawable.ic_alarm_dismiss, "Dismiss"))

        val multiTypeAdapter = MultiTypeRecyclerAdapter(
            context = this,
            arrayList = carouselItems,
            adapterClickListener = r_2(this, 5)
        )

        binding?.carousel?.setAdapter(multiTypeAdapter)
        // Load video
        lifecycleScope.launch {
            // The 15 collections run one after another. Each later one starts only when the
            // previous collectLatest returns, which happens only if the DAO's flow completes.
            repeat(15) {
                dao?.getAllEvents()?.collectLatest { list ->
                    val videoItem = list.find { it.eventId == eventId } ?: return@collectLatest
                    val uri = Uri.parse(videoItem.url)
                    binding?.videoView?.setVideoURI(uri)
                    // The player itself does not loop. The completion listener restarts playback
                    // instead, so the video repeats until stopPlayback.
                    binding?.videoView?.setOnPreparedListener { mp: MediaPlayer ->
                        mp.isLooping = false
                        binding?.videoView?.start()
                    }
                    binding?.videoView?.setOnCompletionListener {
                        binding?.videoView?.start()
                    }
                }

            }
        }
        binding?.carousel?.addOnItemTouchListener(
            RecyclerTouchListener(this@VideoAlarmActivity, 0)
        )
        binding?.carousel?.set3DItem(true)
        binding?.carousel?.setAlpha(false)
        binding?.carousel?.setFlat(false)
        binding?.carousel?.setIntervalRatio(0.6f)
        binding?.carousel?.setInfinite(false)
        binding?.carousel?.setIsScrollingEnabled(true)

        // Set selection listener
        binding?.carousel?.setItemSelectListener(
            SwitchableCallback(
                this@VideoAlarmActivity, 3
            )
        )

        GlobalScope.launch(Dispatchers.IO) {
            // Both !! require that the DAO was created and that the launching intent carried
            // EventID.
            // An alarm made in the editor has no event: nothing to look up.
            var alarm = eventId?.let { dao!!.getAlarmEventById(it) }
            // Results go back through runOnUiThread because views may only be touched on the main
            // thread.
            if (alarm != null) {
                runOnUiThread {
                    binding?.txtAlarmVideoTitle?.text = alarm.title
                    binding?.txtAlarmVideoDescrp?.text = alarm.description
                }
            }
        }
    }


    /**
     * Stops the video, cancels the activity's IO scope, and clears keep-screen-on.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.videoView?.stopPlayback()
        finish()
        scope.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        const val NONE = 0

        /**
         * Handles actions for snooze (0), swipe (1), and dismiss (2)
         */
        @SuppressLint("SuspiciousIndentation")
        fun handleAction(activity: VideoAlarmActivity, action: Int) {
            when (action) {
                0 -> {
                    // Snooze: schedule a broadcast to AlarmReceiver after the delay, stop the
                    // video, and close the screen.
                    val delay = activity.snoozeDelayMillis
                    val alarmManager =
                        activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val receiver = AlarmReceiver()
                    val intent = Intent(
                        activity.applicationContext,
                        AlarmReceiver::class.java
                    ).apply {
                        this.action = "com.aldevan.solsavel.ringtone.ALARM_ACTION"
                        putExtra("EventID", activity.eventId)
                        putExtra("AlarmID", activity.alarmId)
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        // As in MediaPlayerService, this assignment replaces the REORDER_TO_FRONT
                        // flag added on the line above.
                        flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    activity.registerReceiver(
                        receiver, IntentFilter("com.aldevan.solsavel.ringtone.ALARM_ACTION")
                    )
                    // The alarmId is parsed to serve as the request code, so it must be a decimal
                    // Int: "42" gives request code 42, while a null or non-numeric ID throws
                    // NumberFormatException. With FLAG_UPDATE_CURRENT, snoozing the same alarm
                    // again replaces its pending broadcast instead of adding a second one.
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity.applicationContext,
                        Integer.parseInt(activity.alarmId),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // ELAPSED_REALTIME_WAKEUP measures time since boot, including sleep, so a
                    // 10,000 ms delay fires ten seconds later and wakes the device.
                    alarmManager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + delay,
                        pendingIntent
                    )
                    activity.binding?.videoView?.stopPlayback()

                    activity.unregisterReceiver(receiver)
                    activity.finish()

                }

                1 -> {
                    // Swipe: no action
                }

                // Dismiss schedules nothing: stopping playback and finishing ends this alarm.
                2 -> {
                    activity.binding?.videoView?.stopPlayback()
                    activity.finish()
                }
            }
        }
    }
}
