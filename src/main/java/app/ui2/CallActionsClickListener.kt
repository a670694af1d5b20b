/*
 * Handles a click on a post-call action button. The action is chosen by an integer type fixed at
 * construction: 0 starts a call to the contact, 1 starts an activity from an intent built from the
 * contact's number, and anything else reports that number as spam.
 */
package app.ui2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.view.View
import android.widget.Toast
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.CallActionsPostCall
import incall.ui.PrimaryCallInfo
import app.common.IntentFactory

class CallActionsClickListener : View.OnClickListener {
    val contact: PrimaryCallInfo?
    val callActions: CallActionsPostCall

    // Selects which action a click performs
    val type: Int

    constructor(contact: PrimaryCallInfo?, callActions: CallActionsPostCall) {
        this.contact = contact
        this.callActions = callActions
        // The two-argument constructor always selects type 0, which starts a call.
        type = 0
    }

    constructor(callActions: CallActionsPostCall, contact: PrimaryCallInfo?, type: Int) {
        this.contact = contact
        this.callActions = callActions
        this.type = type
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                CallActionsPostCall.startCall(contact, callActions)
            }

            1 -> {
                // This assumes callActions.context is an Activity; the cast throws if it is not.
                // When no app can handle the intent, a short toast is shown instead.
                try {
                    (callActions.context as Activity).startActivity(
                        IntentFactory.forNumber(
                            contact?.number
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(callActions.context, R.string.activity_not_available, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Every type other than 0 and 1 lands here. A null contact passes a null number.
                callActions.reportSpam(contact?.number)
            }
        }
    }
}
