/*
 * Reacts to a checked-radio change on one of three screens chosen by flagsRead: 0 for the
 * subscription-cancel feedback screen, 1 for the AI text menu selector, and any other value for
 * sign-up. Each branch casts the held activity to that screen's type, so a mismatched flag throws
 * ClassCastException on the first change. The branches reread the group's checked id from the
 * screen's own views and treat an id at or below zero as no selection; only the AI-mode choice
 * uses the id passed in. The chosen label is copied into the activity's otherReason or titleText,
 * or the AI mode is set.
 */
package app.ui2

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.dialer.ui.base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.SubscriptionCancelledFeedback
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector
import com.aldevan.solsavel.view.welvoRia.SignUpActivity

class FeedbackRadioListener(
    val activity: BaseActivity,
    val flagsRead: Int
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        when (flagsRead) {
            0 -> {
                val feedback = activity as SubscriptionCancelledFeedback
                val checkedId = feedback.findViewById<RadioGroup>(R.id.rBCancelOptions)?.checkedRadioButtonId
                // RadioGroup reports -1 when nothing is checked, so a cleared group changes
                // nothing here.
                if (checkedId != null && checkedId > 0) {
                    val text = (feedback.findViewById<View>(checkedId) as RadioButton).text
                    feedback.otherReason = text
                    // The match ignores case, so any spelling of Other shows the free-text reason
                    // box, and every other label hides it.
                    if (text?.toString().equals("Other", true)) {
                        feedback.findViewById<EditText>(R.id.edtOtherReason)?.visibility = View.VISIBLE
                    } else {
                        feedback.findViewById<EditText>(R.id.edtOtherReason)?.visibility = View.GONE
                    }
                }
            }
            1 -> {
                val selector = activity as AiTextMenuSelector
                val checkedId = selector.binding?.let { (it.textTypeGroup as RadioGroup).checkedRadioButtonId }
                (selector.binding?.nextButton as TextView?)?.isEnabled = checkedId != null && checkedId > 0
                // A choice swaps the placeholder animation and hint for the web view, pauses the
                // animation and restores full opacity.
                if (checkedId != null && checkedId > 0) {
                    (selector.binding?.webView as WebView?)?.visibility = View.VISIBLE
                    (selector.binding?.animation as LottieAnimationView?)?.visibility = View.GONE
                    (selector.binding?.hint as TextView?)?.visibility = View.GONE
                    val localbinding = selector.binding
                    if (localbinding != null) {
                        val animation = localbinding.animation as LottieAnimationView
                        animation.pauseAnimation()
                    }
                    (selector.binding?.container as ConstraintLayout?)?.alpha = 1.0f
                    (selector.binding?.title as TextView?)?.visibility = View.GONE
                } else {
                    selector.showAnimation(R.raw.ai_select_holder, "Please Select one Option", false)
                }
                // Uses the id passed in, not the reread one; an id matching neither button leaves
                // the mode as it was.
                if (i == R.id.rbAIText) {
                    selector.setAiMode(true)
                } else if (i == R.id.rbNormalText) {
                    selector.setAiMode(false)
                }
            }
            else -> {
                val signUp = activity as SignUpActivity
                var checkedId: Int? = null
                val signUpBinding = signUp.binding
                if (signUpBinding != null) {
                    val group = signUpBinding.rgGender as RadioGroup?
                    if (group != null) {
                        checkedId = group.checkedRadioButtonId
                    }
                }
                // When nothing is checked, titleText keeps its previous value.
                if (checkedId != null && checkedId > 0) {
                    signUp.titleText = (signUp.findViewById<View>(checkedId) as RadioButton).text
                }
            }
        }
    }
}
