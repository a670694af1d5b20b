/*
 * Handles activity results for a SubscriptionDialogActivity in one of two ways, chosen by mode. In
 * mode 0, a cancelled result is reported as an "OnBackPressed" subscription-click event, both to
 * Firebase Analytics and through the Repositories API. In any other mode, a RESULT_OK result posts
 * TaskRunnable(activity, 12) to the UI thread. All other result codes are ignored.
 */
package app.clicks2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.subscription.SubscriptionDialogActivity
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import tasks.TaskRunnable

class SubscriptionResultHandler(private val activity: SubscriptionDialogActivity, private val mode: Int) : ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        when (mode) {
            0 -> {
                // The cast throws if the result is null, despite the nullable type parameter.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                    val req = Bundle()
                    req.putString("SubscriptionProductName", "NA")
                    req.putString("SubscriptionPurchaseStatus", "OnBackPressed")
                    // The bundle and the JSON below carry the same three fields, so both
                    // destinations receive the same payload. The product is "NA" because no
                    // product was bought.
                    req.putString("UserId", PreferenceStore(activity).getUserId())
                    (activity.getApplication() as DialerApplication).firebaseAnalytics.logEvent("EventSubscriptionOnClick", req)
                    // A JSONException skips only the API post. The Firebase event above has
                    // already been logged.
                    try {
                        val json = JSONObject()
                        json.put("SubscriptionProductName", "NA")
                        json.put("SubscriptionPurchaseStatus", "OnBackPressed")
                        json.put("UserId", PreferenceStore(activity).getUserId())
                        Repositories.getInstance().postApiEvent(activity, "EventSubscriptionOnClick", json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val activityResult1 = result as ActivityResult
                if (activityResult1.resultCode == Activity.RESULT_OK) {
                    // runOnUiThread runs the task at once if this callback is already on the UI
                    // thread; otherwise it queues the task.
                    activity.runOnUiThread(TaskRunnable(activity, 12))
                }
            }
        }
    }
}
