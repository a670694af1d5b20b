/*
 * Receives button callbacks from the dashboard page's JavaScript and records each press. The
 * fragment sets activity, userId and fullName before registering the object; all four exposed
 * methods call trackClick, which logs the same ReceipientID and ButtonName pair to Firebase
 * Analytics and to the API event endpoint. remind_btn additionally opens ReminderBottomSheet,
 * passing the uid, referral id and name as arguments.
 */
package app.ui.callbacks

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import app.common.dialer.ui.base.BaseActivity as TransactionSafeActivity
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity
import org.json.JSONException
import org.json.JSONObject

class ReferralJsInterface {
    var activity: FragmentActivity? = null
    var userId: String? = null
    var fullName: String? = null

    @JavascriptInterface
    fun copy_btn() {
        // Buttons that are not tied to a single referral report an empty recipient id.
        trackClick("", "copy_button")
    }

    @JavascriptInterface
    fun redeem_btn(referral_id: String) {
        trackClick(referral_id, "redeem_button")
    }

    @JavascriptInterface
    fun continue_btn() {
        trackClick("", "continue_button")
    }

    @JavascriptInterface
    fun remind_btn(referral_id: String) {

        val reminderBottomSheet = ReminderBottomSheet()
        val args = Bundle()
        args.putString("user_id", userId)
        args.putString("Referral_ID", referral_id)
        args.putString("Full_name", fullName)
        reminderBottomSheet.arguments = args

        // The host activity must be a TransactionSafeActivity for this cast to succeed; the sheet
        // is shown through its support fragment manager.
        val baseActivity = activity as TransactionSafeActivity
        reminderBottomSheet.show(baseActivity.supportFragmentManager, "remindBottomSheet")
        trackClick(referral_id, "remind_button")
    }

    fun trackClick(receipientId: String, buttonName: String) {

        try {
            val params = Bundle()

            params.putString("ReceipientID", receipientId)
            params.putString("ButtonName", buttonName)

            // Tracking requires the host to be a ReferralModuleActivity, and the catch below
            // handles only JSONException.
            val referralModuleActivity = activity as ReferralModuleActivity
            val application = referralModuleActivity.application as DialerApplication
            application.firebaseAnalytics.logEvent("EventReferralDashboardOnClicks", params)


            val json = JSONObject()
            json.put("ReceipientID", receipientId)
            json.put("ButtonName", buttonName)
            Repositories.getInstance().postApiEvent(referralModuleActivity, "EventReferralDashboardOnClicks", json)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
