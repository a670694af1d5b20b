/*
 * Handles two broadcast actions for alarms. The alarm action starts MediaPlayerService at once
 * when the network is up. Otherwise it hands the same EventID and AlarmID to VideoAlarmWorkmanager
 * through WorkManager, to run once a connection exists. The stop action stops that service. Both
 * paths pass the ids under the same extra keys, so the service and the worker read the same names.
 */
package com.aldevan.solsavel.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.util3.AppUtils
import com.aldevan.solsavel.view.calendarevents.MediaPlayerService
import com.aldevan.solsavel.workmanager.VideoAlarmWorkmanager
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent?.action == "com.aldevan.solsavel.ringtone.ALARM_ACTION") {
            val eventId = intent?.getStringExtra("EventID")
            val subEventId = intent?.getStringExtra("AlarmID")

            // AlarmID is required. EventID may still be null and is passed on as it is.
            if (subEventId.isNullOrEmpty()) return

            // A null context also lands in the deferred branch, and there nothing is enqueued.
            if (context != null && AppUtils.isNetworkAvailable(context)) {
                val serviceIntent = Intent(context, MediaPlayerService::class.java).apply {
                    putExtra("EventID", eventId)
                    putExtra("AlarmID", subEventId)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.applicationContext.let { appContext ->
                        ContextCompat.startForegroundService(appContext, serviceIntent)
                    }
                } else {
                    context.startService(serviceIntent)
                }
            } else {

                // The work waits until any connected network exists, then runs after a delay of at
                // least one second.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val inputData = Data.Builder()
                    .putString("EventID", eventId)
                    .putString("AlarmID", subEventId)
                    .build()

                val workRequest =
                    OneTimeWorkRequest.Builder(VideoAlarmWorkmanager::class.java)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .setInitialDelay(1, TimeUnit.SECONDS)
                        .build()

                context?.let {
                    WorkManager.getInstance(it).enqueue(workRequest)
                }
            }

        } else if (intent?.action == "com.aldevan.solsavel.ringtone.STOP_MEDIA_PLAYBACK") {
            // The stop action carries no ids, so it stops the whole service whatever alarm it is
            // playing.
            val serviceIntent = Intent(context, MediaPlayerService::class.java)
            context?.stopService(serviceIntent)
        }
    }
}
