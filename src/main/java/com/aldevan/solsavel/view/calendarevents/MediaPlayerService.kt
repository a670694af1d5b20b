/*
 * Started service that loops an alarm sound and posts a full-screen notification leading to
 * VideoAlarmActivity. onCreate prepares a looping MediaPlayer. onStartCommand reads the alarm and
 * event IDs, builds the channel and notification, and starts playback. onDestroy stops and
 * releases the player. Nothing is posted or played unless AppUtils.isNetworkAvailable returns
 * true; otherwise the call just returns START_STICKY. VideoAlarmActivity stops this service once
 * it opens, which ends the sound.
 */
package com.aldevan.solsavel.view.calendarevents

import app.notify.alarm.NotificationIds as AlarmIdGenerator
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import app.util3.AppUtils
import com.aldevan.solsavel.ringtone.R
import app.executor.NotificationHelper
import app.webview.feature.ReceiverCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationManagerCompat

class MediaPlayerService : Service() {
    private var alarmId: String? = null
    private var eventId: String? = null
    /**
     * lateinit is enough because Android runs onCreate before onStartCommand or onDestroy can
     * touch the player.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Start-only service; returning null refuses any client that tries to bind.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer.create(this, R.raw.alarmmusic)
        // The sound repeats until onDestroy stops it.
        mediaPlayer.isLooping = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        alarmId = intent?.getStringExtra("AlarmID")
        eventId = intent?.getStringExtra("EventID")

        val so = NotificationManagerCompat.from(this)
        if (AppUtils.isNetworkAvailable(this)) {
            // A fresh ID for each start, taken from a shared atomic counter. It is also handed to
            // the activity so the activity can cancel this notification.
            val nid = AlarmIdGenerator.counter.incrementAndGet()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ReceiverCompat.prepareChannel()
                val ch = NotificationHelper.createAlarmChannel()
                NotificationHelper.setLockscreenPublic(ch)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) so.createNotificationChannel(ch)
            }

            val launchIntent = Intent(this, VideoAlarmActivity::class.java).apply {
                putExtra("EventID", eventId)
                putExtra("AlarmID", alarmId)
                putExtra("NOTIFICATION_ID", nid)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // Assigning flags replaces everything set earlier, including REORDER_TO_FRONT from
                // the line above; the result is CLEAR_TOP, NEW_TASK and CLEAR_TASK.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means each new start overwrites the extras
            // of the previous pending intent. FLAG_IMMUTABLE is required when targeting Android 12
            // and above.
            val pi = android.app.PendingIntent.getActivity(
                this, 0, launchIntent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )

            // Posted on the "alarm_manager" channel, which must exist on Android 8+ for the
            // notification to show.
            val notification = NotificationBuilder(this, "alarm_manager").apply {
                setSmallIcon(R.drawable.ic_notification_small_svg)
                setPriority(4)
                setContentTitle("SolsaVel Video Alarm")
                setContentText("Tap to play video")
                setVisibility(1)
                setContentIntent(pi)
                // A full-screen intent lets the system launch the activity directly, for example
                // over the lock screen, instead of only showing a heads-up notification.
                setFullScreenIntent(pi, true)
                setCategory("call")
                setAutoCancel(true)
            }.build()

            if (AppUtils.isNetworkAvailable(this)) {
                // Running in the foreground keeps the looping sound alive while the app is in the
                // background.
                startForeground(nid, notification)
            } else {
                try {
                    so.notify(nid, notification)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            mediaPlayer.start()
        }
        // START_STICKY asks the system to recreate the service after it is killed. The restart
        // delivers a null intent, so both IDs become null.
        return START_STICKY
    }

}
