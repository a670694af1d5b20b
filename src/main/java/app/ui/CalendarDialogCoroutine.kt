/*
 * Mode 0 waits 2500 ms and then posts CalendarEventsRunnable with 7 to the UI thread. Any other
 * mode posts it with 10 at once, waits 1200 ms, then resets and dismisses the progress dialog and
 * may show the assign dialog.
 */
package app.ui

import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity
import kotlinx.coroutines.delay

class CalendarDialogCoroutine(
    val activity: CalendarEventsActivity,
    val mode: Int
) {

    suspend fun run() {
        if (mode == 0) {
            delay(2500)

            activity.runOnUiThread(CalendarEventsRunnable(activity, 7))

        } else {

            activity.runOnUiThread(
                CalendarEventsRunnable(activity, 10)
            )

            delay(1200)
            activity.progressDialog?.setProgress(0)
            activity.progressDialog?.dismiss()
            // The dialog shows at most once, because the flag set after show blocks every later
            // call.
            if (!activity.assignDialogShown && !activity.assignDialogSuppressed && !activity.assignVideoDialog!!.isAdded)
                activity.assignVideoDialog?.show(
                    activity.supportFragmentManager,
                    "AssignVideoDialog"
                ).also {
                    activity.assignDialogShown = true
                }
        }
    }

}
