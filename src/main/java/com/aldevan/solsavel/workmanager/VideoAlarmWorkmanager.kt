/*
 * Starts VideoAlarmActivity from a background worker and passes on the "EventID" and "AlarmID"
 * strings from the worker's input data. A key missing from the input becomes a null extra.
 */
package com.aldevan.solsavel.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity

class VideoAlarmWorkmanager(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val alarmId = inputData.getString("EventID")
        val priority = inputData.getString("AlarmID")
        val intent = Intent(applicationContext, VideoAlarmActivity::class.java)
        intent.putExtra("EventID", alarmId)
        intent.putExtra("AlarmID", priority)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)


        return Result.success()
    }

}
