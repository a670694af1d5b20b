/*
 * Handles clicks on the sign-up screen, choosing the action by clicksCode: 1 goes back, 2 opens
 * the terms page, 0 opens the country drop-down, and any other value validates the form and asks
 * for a one-time code. Validation stops at the first bad field, sets an error on it and focuses
 * it, so only one error shows at a time. For the country ISO "IN" a phone number is required; for
 * any other country an email is. A form that passes is logged to analytics, then sent to sendOTP
 * when the network is up, and ResponseHandler takes the reply.
 */
package app.welvoria

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.actions2.ResponseHandler
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers

import singles.ApiSingle
import app.util3.AppUtils
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.SignUpActivity
import org.json.JSONObject
import java.util.Locale

class SignUpClickListener(private val activity: SignUpActivity, private val clicksCode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clicksCode) {
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                val SIGNUP_link: String = "https://www.signup-terms.example/app_terms.php"
                val openTermsNConditions = Intent(Intent.ACTION_VIEW, Uri.parse(SIGNUP_link))
                // setPackage limits the intent to Chrome, so the page opens only when Chrome can
                // handle it; otherwise the click does nothing.
                openTermsNConditions.setPackage("com.android.chrome")
                if (openTermsNConditions.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(openTermsNConditions)
                }
            }
            0 -> {
                // Runs only when the binding and its countryInput exist.
                activity.binding?.countryInput?.let {
                    activity.binding?.countryInput?.showDropDown()
                }
            }
            else -> {
                activity.clearErrors()
                // The comparison ignores case, so "in" and "IN" both choose the phone path.
                val isOnlyEmailKYC = "IN".equals(activity.countryIso, true)
                if (isOnlyEmailKYC) {
                    // The dial code must be non-empty, then the mobile must be non-empty, then it
                    // must match Patterns.PHONE, in that order.
                    if (activity.binding?.dialCodeInput?.text.isNullOrEmpty()) {
                        activity.binding?.dialCodeInput?.error = activity.getString(R.string.mobile_number_validation)
                        activity.binding?.dialCodeInput?.requestFocus()
                        return
                    }
                    if (activity.binding?.mobileInput?.text.isNullOrEmpty()) {
                        activity.binding?.mobileInput?.error = activity.getString(R.string.mobile_number_validation)
                        activity.binding?.mobileInput?.requestFocus()
                        return
                    }
                    if (!android.util.Patterns.PHONE.matcher("${activity.binding?.mobileInput?.text}").matches()) {
                        activity.binding?.mobileInput?.error = activity.getString(R.string.mobile_number_validation)
                        activity.binding?.mobileInput?.requestFocus()
                        return
                    }
                } else {
                    // Outside that case the email must be non-empty and must match
                    // Patterns.EMAIL_ADDRESS.
                    if (activity.binding?.emailInput?.text.isNullOrEmpty()) {
                        activity.binding?.emailInput?.error = activity.getString(R.string.email_validation)
                        activity.binding?.emailInput?.requestFocus()
                        return
                    }
                    if (!android.util.Patterns.EMAIL_ADDRESS.matcher("${activity.binding?.emailInput?.text}").matches()) {
                        activity.binding?.emailInput?.error = activity.getString(R.string.email_validation)
                        activity.binding?.emailInput?.requestFocus()
                        return
                    }
                }
                // First and last name and the terms box are checked for every country, after the
                // contact field.
                if (activity.binding?.firstNameInput?.text.isNullOrEmpty()) {
                    activity.binding?.firstNameInput?.error = activity.getString(R.string.firstname_validation)
                    activity.binding?.firstNameInput?.requestFocus()
                    return
                }
                if (activity.binding?.lastNameInput?.text.isNullOrEmpty()) {
                    activity.binding?.lastNameInput?.error = activity.getString(R.string.lastname_validation)
                    activity.binding?.lastNameInput?.requestFocus()
                    return
                }
                // This check shows a toast rather than a field error, and the form is not sent.
                if (activity.binding?.termsCheckBox?.isChecked == false) {
                    Toast.makeText(activity, "Please check terms and condition", Toast.LENGTH_SHORT).show()
                    return
                }
                var bundle =
                Bundle()
                bundle.putString("SignUpButtonClick", "Clicked for SignUp")
                bundle.let{
                    (activity.application as DialerApplication).firebaseAnalytics.logEvent("SignUpButtonClick", bundle)
                }
                val jsonObject = JSONObject()
                jsonObject.put("SignUpButtonClick", "Clicked for SignUp")
                Repositories.getInstance().postApiEvent(activity, "SignUpButtonClick", jsonObject)
                var countryDialCode = ""
                // The dial code is split on "+": "+91" gives ["", "91"] and keeps "91", while "91"
                // gives ["91"] and keeps it as it is.
                val split = activity.binding?.dialCodeInput?.text.toString().split("+")
                countryDialCode = if (split.size > 1) {
                    split[1]
                } else {
                    (split[0])
                }
                activity.countryDialCode = countryDialCode
                var mobile = ""
                // Only the phone path builds a number, with the dial code first: "91" and "12345"
                // give "9112345". Otherwise mobile stays empty.
                if (isOnlyEmailKYC) {
                    mobile = "${countryDialCode}${activity.binding?.mobileInput?.text}"
                }
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The send button is hidden and the progress bar shown while the request runs.
                    activity.binding?.sendButton?.visibility = View.INVISIBLE
                    activity.binding?.progressBar?.visibility = View.VISIBLE
                    // The request carries the mobile, which is empty outside the phone path, the
                    // email text even on the phone path, and the ISO uppercased with the root
                    // locale, so "in" becomes "IN".
                    val authService = ApiUtils.getPLusYouClubApiService(null)
                    subscribeNewResponse(
                        // request runs in the background, result is delivered on the main thread
                        ApiSingle(
                            authService.sendOTP(
                                "SEND_OTP_APP", mobile, "${activity.binding?.emailInput?.text}",
                                activity.countryIso?.uppercase(Locale.ROOT)
                            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                            Schedulers.mainThread(), 1
                        ),
                        ResponseHandler(activity, activity.countryIso, "${activity.binding?.emailInput?.text}")
                    )
                } else {
                    // Offline, the network message is shown with "OTP" replaced by "Code",
                    // whatever its case.
                    var nwErrorMessage = activity.getString(R.string.network_mg)
                    nwErrorMessage = nwErrorMessage.replace("OTP", "Code", ignoreCase = true)
                    Toast.makeText(
                        activity,
                        nwErrorMessage, Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

}
