/*
 * Handles the three buttons of the OTP bottom sheet, chosen by the integer given at construction:
 * 0 closes the sheet, 1 verifies the entered code, and any other value resends it. All inputs and
 * state come from the OtpBottomSheet it holds: mobile, email, country, verifiedOtp and the
 * binding. Verify and resend both first log to Firebase Analytics and the event API, then clear
 * the error and swap the button text for a progress bar. They then either start a request whose
 * result goes to OtpResponseHandler on the main thread or hand off to the sheet's sendOtpRequest.
 * Any branch that sends nothing restores the button itself.
 */
package app.welvoria

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import app.ui.anim.ResendCountdownTimer
import app.util3.AppUtils

class OtpDialogClickListener(
    private val fragment: OtpBottomSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.binding?.errorText?.text = ""
                fragment.dismiss()
            }
            1 -> { // Verify OTP Button Click
                // Analytics run only while the fragment is attached to an activity, and before the
                // code is checked, so an empty submission is still recorded; when detached,
                // logging is skipped but verification below still runs.
                fragment.activity?.let { c ->
                    val anlytic_bundle = Bundle().apply {
                        putString("VerifyOtpClick", "Clicked for verify OTP")
                        putString("mobile_number", fragment.mobile)
                        putString("email_address", fragment.email)
                        putString("country", fragment.country)
                    }
                    (c.application as DialerApplication).firebaseAnalytics
                        .logEvent("EventVerifyOTP", anlytic_bundle)

                    // The JSON payload mirrors the analytics bundle; a JSONException skips only
                    // the event API post.
                    val pushdata = JSONObject()
                    try {
                        pushdata.put("VerifyOtpClick", "Clicked for verify OTP")
                        pushdata.put("mobile_number", fragment.mobile)
                        pushdata.put("email_address", fragment.email)
                        pushdata.put("country", fragment.country)
                        Repositories.getInstance().postApiEvent(c, "EventVerifyOTP", pushdata)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                fragment.binding?.errorText?.text = ""
                // An empty code stops here with an inline message, before the button is swapped
                // for the progress bar, so nothing needs restoring.
                if (fragment.binding?.otpInput?.OTPText.isNullOrEmpty()) {
                    fragment.binding?.errorText?.text = "Please enter valid OTP."
                    return
                }

                fragment.binding?.verifyButtonText?.visibility = View.INVISIBLE
                fragment.binding?.progressBar?.visibility = View.VISIBLE

                // Set before the request and passed as its first argument, this selects the verify
                // operation.
                fragment.verifiedOtp = "VERIFY_OTP_APP"
                // Gives brief press feedback by fading the button text from full to 0.8 opacity.
                val btAnimation = AlphaAnimation(1.0f, 0.8f)
                fragment.binding?.verifyButtonText?.startAnimation(btAnimation)

                // India verifies by mobile directly against the API; other countries verify by
                // email through the sheet's sendOtpRequest with the entered code.
                if (fragment.country.equals("IN", true)) {
                    val mobile = fragment.mobile
                    // A mobile of five characters or fewer is not sent, and the button is restored
                    // without any error text.
                    if (!mobile.isNullOrEmpty() && mobile.isNotEmpty() && mobile.length > 5) {
                        if (AppUtils.isNetworkAvailable(fragment.activity)) {
                            // OtpResponseHandler is built with mode 1 here and with 0 in the
                            // resend path.
                            ApiUtils.getPLusYouClubApiService(null)
                                .verifyOTP(
                                    fragment.verifiedOtp,
                                    mobile,
                                    fragment.binding?.otpInput?.OTPText,
                                    fragment.country
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeNewResponse(OtpResponseHandler(fragment, 1))
                        } else {
                            // With no network, no request is sent, so the error is shown and the
                            // button restored here.
                            fragment.binding?.errorText?.text = fragment.getString(R.string.network_mg)
                            fragment.binding?.verifyButtonText?.visibility = View.VISIBLE
                            fragment.binding?.progressBar?.visibility = View.GONE
                        }
                    } else {
                        fragment.binding?.verifyButtonText?.visibility = View.VISIBLE
                        fragment.binding?.progressBar?.visibility = View.GONE
                    }
                } else {
                    val email = fragment.email
                    if (!email.isNullOrEmpty() && email.isNotEmpty()) {
                        fragment.sendOtpRequest(email, fragment.binding?.otpInput?.OTPText.toString())
                    } else {
                        fragment.binding?.verifyButtonText?.visibility = View.VISIBLE
                        fragment.binding?.progressBar?.visibility = View.GONE
                    }
                }
            }
            else -> { // Retry Click
                fragment.activity?.let { c ->
                    val anlytic_bundle = Bundle().apply {
                        putString("RetryOtpClick", "Clicked for resend OTP")
                    }
                    (c.application as DialerApplication).firebaseAnalytics
                        .logEvent("EventResendOTP", anlytic_bundle)
                    try {
                        val pushdata = JSONObject()
                        pushdata.put("RetryOtpClick", "Clicked for resend OTP")
                        Repositories.getInstance().postApiEvent(c, "EventResendOTP", pushdata)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                fragment.binding?.errorText?.text = ""
                fragment.binding?.verifyButtonText?.visibility = View.INVISIBLE
                fragment.binding?.progressBar?.visibility = View.VISIBLE

                // Marks the sheet's state as a retry, while the send request below still uses
                // "SEND_OTP_APP" as its operation.
                fragment.verifiedOtp = "RETRY_OTP_APP"
                val btAnimation = AlphaAnimation(1.0f, 0.8f)
                fragment.binding?.resendText?.startAnimation(btAnimation)

                if (AppUtils.isNetworkAvailable(fragment.activity)) {
                    // Resend reuses the sheet's stored mobile, email and country unchanged; unlike
                    // the login path, the country is not uppercased here.
                    ApiUtils.getPLusYouClubApiService(null)
                        .sendOTP("SEND_OTP_APP", fragment.mobile, fragment.email, fragment.country)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeNewResponse(OtpResponseHandler(fragment, 0))

                    // The countdown starts only after a request is sent, and the resend link is
                    // hidden at once to block repeat taps.
                    ResendCountdownTimer(fragment).start()
                    fragment.binding?.resendText?.visibility = View.GONE
                } else {
                    // No request is sent, so the verify button is restored here and the countdown
                    // is not started.
                    fragment.binding?.errorText?.text = fragment.getString(R.string.network_mg)
                    fragment.binding?.verifyButtonText?.visibility = View.VISIBLE
                    fragment.binding?.progressBar?.visibility = View.GONE
                }
            }
        }
    }
}
