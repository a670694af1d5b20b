/*
 * Runs when a video is chosen as an alarm: it saves the alarm in the background, reports the
 * choice to two analytics sinks, closes the alarm dialog and then notifies the activity. All of
 * its state is read from the activity when invoke runs.
 */
package app.ui

import android.os.Handler
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SetVideoAsAlarmAction(
    val activity: CalendarEventsActivity,
    val reminderType: String?,
    val ringtoneName: String?
) : () -> Unit {
    override operator fun invoke() {
        // The save runs on an IO coroutine in GlobalScope, so it is not tied to the activity's
        // lifecycle, and the tracking and dialog steps below do not wait for it to finish.
        GlobalScope.launch(Dispatchers.IO) {
            activity.saveAlarm(ringtoneName)
        }
        (activity.application as DialerApplication).trackVideoEvent(
            activity.selectedVideo?.name, activity.selectedVideo?.category + "_" + reminderType,
            activity.selectedVideo?.uniq_id, "set_video_as_alarm"
        )
        try {
            val `object` = JSONObject()
            `object`.put("Ringtone_name", activity.selectedVideo?.name)
            `object`.put("Category", activity.selectedVideo?.category)
            `object`.put("ReminderType", reminderType)
            `object`.put("Video_id", if (activity.selectedVideo?.uniq_id != null) activity.selectedVideo?.uniq_id else "")
            Repositories.getInstance().postApiEvent(activity, "set_video_as_alarm", `object`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        activity.alarmDialog?.dismiss()
        activity.isAlarmDialogShowing = false
        // The ringtoneChanged callback runs 300 ms later through a Handler on the calling thread's
        // looper, after the dialog has been dismissed.
        Handler().postDelayed({ activity.ringtoneChanged?.run() }, 300)
    }
}
