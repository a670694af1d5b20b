/*
 * Asks why a subscription was cancelled, using a radio group and a submit button whose handling
 * goes to FeedbackRadioListener and SubscriptionFeedbackClickListener. The three public fields
 * start at "NA", "NA" and false. feedbackSubmitted decides whether a back press sets
 * RESULT_CANCELED. Each resume logs a screen view to the application tracker and as an API event.
 */
package com.aldevan.solsavel.view

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui2.FeedbackRadioListener
import app.ui2.SubscriptionFeedbackClickListener
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.common.dialer.ui.base.BaseActivity

class SubscriptionCancelledFeedback : BaseActivity() {
  var otherReason: CharSequence = "NA"
  var selectedReason = "NA"
  var feedbackSubmitted = false

  override fun onResume() {
    super.onResume()

    val app = application as DialerApplication
    app.trackScreen("SubscriptionCancelledFeedback", "SubscriptionCancelledFeedback")

    try {
      val `object` = JSONObject()
      `object`.put("screen_name", "SubscriptionCancelledFeedback")
      Repositories.getInstance().postApiEvent(this, "screen_view", `object`)
    } catch (e: JSONException) {
      e.printStackTrace()
    } catch (illegalStateException: IllegalStateException) {
      illegalStateException.printStackTrace()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val contentView = layoutInflater.inflate(R.layout.template_subscription_cancelled, null, false)

    setContentView(contentView)

    // A null intent gives null, which counts as false and keeps the layout's default title and
    // message.
    val isFeedback = intent?.getBooleanExtra("cancelled_feedback", false)

    if (isFeedback == true) {
      val toolbar = findViewById<Toolbar>(R.id.toolbarCancelReasons)
      toolbar.title = "Feedback: Subscription Cancellation"
      val lblMsg = findViewById<TextView>(R.id.lblMsg)

      lblMsg.text = "Let us know why you left.\nYour response may be shared with the developer."
    }

    // The toolbar is looked up again outside the if, so the navigation handler is set in both
    // modes.
    val toolbar = findViewById<Toolbar>(R.id.toolbarCancelReasons)

    toolbar.setNavigationOnClickListener(SubscriptionFeedbackClickListener(this@SubscriptionCancelledFeedback, 0))

    val rBReasons = findViewById<RadioGroup>(R.id.rBCancelOptions)

    rBReasons.setOnCheckedChangeListener(FeedbackRadioListener(this@SubscriptionCancelledFeedback, 0))

    var txtSubmitReason = findViewById<TextView>(R.id.txtSubmitReason)

    txtSubmitReason.setOnClickListener(SubscriptionFeedbackClickListener(this@SubscriptionCancelledFeedback, 1))
  }

  override fun onBackPressed() {
    super.onBackPressed()

    // Only unsubmitted feedback marks the result cancelled; once feedbackSubmitted is true, the
    // result is left as it is.
    if (!feedbackSubmitted) {
      setResult(RESULT_CANCELED)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
