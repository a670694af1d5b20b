/*
 * Builds an AlarmVideoModel from the alarm fields, writes it in one database transaction, then
 * reports back. A non-null videoTitle picks event values (displayName, startTime, duration, the
 * stored description) over clock values (an HH:MM label, endTime). A non-null videoUri picks the
 * write mode, and also whether the callback runs directly or AlarmVideoSetter is posted to the UI
 * thread.
 */
package app.ui

import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl
import com.aldevan.solsavel.model.AlarmVideoModel
import app.dao.AlarmVideoWriteCallable
import app.holder2.MultiHolder

import kotlin.jvm.internal.Lambda

class SaveAlarmVideoCoroutine(
    val alarmId: Long?,
    val title: String?,
    val displayName: String?,
    val hour: Int?,
    val minute: Int?,
    val videoUri: String?,
    val ringtoneUri: String?,
    val defaultUri: String?,
    val days: Set<*>?,
    val startTime: Long?,
    val endTime: Long?,
    val duration: Long?,
    val videoId: String?,
    val volume: Int?,
    val database: VideoLibrayDatabase,
    val context: MultiHolder,
    callback: Function5<Any?, Any?, Any?, Any?, Any?, Any?>
) {
    val callback = callback as Lambda<*>
    suspend fun run() {

        val videoTitle = title
        val uri = videoUri
        val triggerTime = endTime


        val id: Long = alarmId ?: 0



        val hh = hour
        val mm = minute

        // With no title, hour 7 and minute 5 give the label "07:05".
        val label: String? = if (videoTitle != null) {
            displayName
        } else {
            "${String.format("%02d", hh)}:${String.format("%02d", mm)}"
        }
        // The ringtone URI is chosen only when a video URI exists, otherwise defaultUri; a null
        // result is stored as an empty string.
        val curId: String? = if (uri != null) ringtoneUri else defaultUri
        var alarmDays: List<Int>? = null

        if (days != null) {
            // Elements that are not Int are dropped, so a set of strings yields an empty list; a
            // null set leaves the days null.
            alarmDays = days.filterIsInstance<Int>()
        }

        var vStart: Long? = triggerTime

        if (videoTitle != null) {
            vStart = this@SaveAlarmVideoCoroutine.startTime

        }


        var start: Long? = null

        if (videoTitle != null) {
            start = this@SaveAlarmVideoCoroutine.duration
        }


        val alarm = AlarmVideoModel(
            id,
            label,
            // an event's row keeps the description its import stored
            videoTitle?.let { database.videoDao().getAlarmEventById(it)?.description } ?: "",
            curId ?: "",
            videoTitle,
            videoId,
            alarmDays,
            vStart,
            start,
            volume,
            true
        )

        // Both branches run AlarmVideoWriteCallable in a transaction; only the mode differs, 1
        // with a video URI and 0 without.
        if (uri != null) {
            val dao = database.videoDao()
            dao.database.runInTransaction(AlarmVideoWriteCallable(dao, alarm, 1))
        } else {
            val dao = database.videoDao()
            dao.database.runInTransaction(AlarmVideoWriteCallable(dao, alarm, 0))
        }

        // With a URI the callback gets the time unpadded, so 7 and 5 give "7:5".
        if (uri == null) {
            // Without a URI, the setter is posted only for alarms with no event title; an event
            // alarm without a URI gets no callback at all.
            if (videoTitle == null || videoTitle.isEmpty()) {
                val activity = context.primary as BaseActivity
                activity.runOnUiThread(
                    AlarmVideoSetter(
                        context, hour, minute, callback as Function5<Any?, Any?, Any?, Any?, Any?, Any?>, videoId,
                        triggerTime, volume, days
                    )
                )
            }
        } else {
            (callback as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                "$hour:$minute",
                videoId,
                triggerTime,
                volume,
                days

            )
        }


    }
}
