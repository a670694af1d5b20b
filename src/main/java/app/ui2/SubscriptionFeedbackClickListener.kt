/*
 * Handles clicks on the subscription-cancel feedback screen: submitButton 0 acts as back, and any
 * other value validates and submits the chosen cancellation reason. Submission needs a checked
 * option and, when that option is Other, a non-empty typed reason; otherwise a message is shown
 * and nothing is sent. A valid submission shows the progress bar, logs the reason to Firebase
 * Analytics and posts the same fields to the remote event API. It then waits for the repository's
 * successListener to restore the button and, on success, finish the screen. otherReason holds the
 * label that FeedbackRadioListener stores when an option is checked.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import app.sheet.ViewFinder
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.SubscriptionCancelledFeedback
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import com.aldevan.solsavel.ringtone.R

class SubscriptionFeedbackClickListener(
    val feedback: SubscriptionCancelledFeedback,
    val submitButton: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0 closes the screen, any other value submits the feedback
        when (submitButton) {
            0 -> {
                // Goes through the activity's back handling, so anything onBackPressed does on
                // this screen also happens here.
                feedback.onBackPressed()
            }
            else -> {
                val reasons = feedback.findViewById<RadioGroup>(R.id.rBCancelOptions)
                // -1 is RadioGroup's "nothing checked" value. Without the group this check is
                // skipped and the later branches run.
                if (reasons != null && reasons.checkedRadioButtonId == -1) {
                    ViewFinder.showMessage(
                        feedback,
                        "Please select an option",
                        0,
                        { },
                        12
                    )
                } else if (feedback.otherReason?.toString().equals("Other", true) &&
                    feedback.findViewById<EditText>(R.id.edtOtherReason)?.text.isNullOrEmpty()
                ) {
                    // A box holding only spaces passes this check, and its text is trimmed to an
                    // empty reason below.
                    ViewFinder.showMessage(
                        feedback,
                        "Please enter the reason",
                        0,
                        { },
                        12
                    )
                } else {
                    // Stored on every submit but sent only with the Other option; for example "
                    // too costly " becomes "too costly".
                    feedback.selectedReason =
                        feedback.findViewById<EditText>(R.id.edtOtherReason)?.text.toString().trim()
                    // The progress bar replaces the submit label until successListener runs.
                    feedback.findViewById<ProgressBar>(R.id.pbSubmitReason)?.visibility = View.VISIBLE
                    feedback.findViewById<TextView>(R.id.txtSubmitReason)?.visibility = View.INVISIBLE
                    val bundle = Bundle()
                    bundle.putString(
                        "SubscriptionCancelReason",
                        feedback.otherReason.toString()
                    )
                    if (feedback.otherReason?.toString().equals("Other", true)) {
                        bundle.putString(
                            "SubscriptionCancelOtherReason",
                            feedback.selectedReason
                        )
                    }
                    bundle.putString("UserId", PreferenceStore(feedback).getUserId())
                    // isFromPlayStore is false on both channels for feedback sent from this
                    // screen.
                    bundle.putBoolean("isFromPlayStore", false)
                    (feedback.application as DialerApplication).firebaseAnalytics
                        .logEvent("EventSubscriptionCancelFeedback", bundle)
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put(
                            "SubscriptionCancelReason",
                            feedback.otherReason.toString()
                        )
                        if (feedback.otherReason?.toString().equals("Other", true)) {
                            jsonObject.put(
                                "SubscriptionCancelOtherReason",
                                feedback.selectedReason
                            )
                        }
                        jsonObject.put("UserId", PreferenceStore(feedback).getUserId())
                        jsonObject.put("isFromPlayStore", false)
                        val instance = Repositories.getInstance()
                        instance.postApiEvent(
                            feedback,
                            "EventSubscriptionCancelFeedback",
                            jsonObject
                        )
                        // A JSONException before this line leaves the progress bar showing,
                        // because no listener gets set.
                        instance.successListener = { sent ->
                            // A sent feedback closes the screen with RESULT_OK; otherwise the
                            // submit button comes back for another try.
                            feedback.findViewById<ProgressBar>(R.id.pbSubmitReason)?.visibility = View.GONE
                            feedback.findViewById<TextView>(R.id.txtSubmitReason)?.visibility = View.VISIBLE
                            if (sent) {
                                feedback.feedbackSubmitted = true
                                feedback.setResult(android.app.Activity.RESULT_OK)
                                feedback.finish()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
