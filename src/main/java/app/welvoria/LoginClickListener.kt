/*
 * Routes every click on the login screen to one of six behaviours, chosen by the integer passed at
 * construction, so one listener class serves the back, sign-up, country picker, send-code, terms
 * and Google sign-in buttons. All the state it reads and writes lives on the LoginActivity it
 * holds: the view binding, countryCode and countryDialCode. The send-code path runs in a fixed
 * order. It validates the phone or email input, derives the dial code and logs the attempt to
 * Firebase Analytics and the event API. Only when a network is present does it hide the button and
 * fire the send-OTP request on an IO thread, with the result observed on the main thread.
 */
package app.welvoria

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.welvoRia.LoginActivity
import com.aldevan.solsavel.view.welvoRia.SignUpActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import app.util3.AppUtils
import app.actions.DispatchLambda
import java.util.Locale

/**
 * Holds the activity so each branch can reach its binding, fields and launchers; action picks the
 * branch, and any value outside 0 to 4 falls to Google sign-in.
 */
class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                // Finishing after starting sign-up removes login from the back stack, so pressing
                // back on sign-up does not return here.
                activity.startActivity(Intent(activity, SignUpActivity::class.java))
                activity.finish()
            }
            2 -> activity.binding?.autoCountries?.showDropDown()
            3 -> {
                // The phone path is taken for India or whenever the mobile row is visible;
                // otherwise only the email field is validated.
                if (activity.countryCode.equals("IN", true) || activity.binding?.linearMObile?.visibility == View.VISIBLE) {
                    val mobileText = activity.binding?.edtCountryCode?.text
                    // Each failed check sets an inline error on its field and returns before any
                    // analytics or network call is made.
                    if (mobileText.isNullOrEmpty()) {
                        activity.binding?.edtCountryCode?.error = activity.getString(R.string.mobile_number_validation)
                        activity.binding?.edtCountryCode?.requestFocus()
                        return
                    }

                    val numberText = activity.binding?.edtMobile?.text
                    if (numberText.isNullOrEmpty()) {
                        activity.binding?.edtMobile?.error = activity.getString(R.string.mobile_number_validation)
                        return
                    }

                    val numberStr = activity.binding?.edtMobile?.text.toString()
                    if (!Patterns.PHONE.matcher(numberStr).matches()) {
                        activity.binding?.edtMobile?.error = activity.getString(R.string.mobile_number_validation)
                        return
                    }
                } else {
                    val emailText = activity.binding?.edtEmail?.text
                    if (emailText.isNullOrEmpty()) {
                        activity.binding?.edtEmail?.error = activity.getString(R.string.email_validation)
                        return
                    }

                    val emailStr = activity.binding?.edtEmail?.text.toString()
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
                        activity.binding?.edtEmail?.error = activity.getString(R.string.email_validation)
                        return
                    }
                }

                // Strips a leading plus from the dial code: "+44" splits into ["", "44"] and
                // yields "44", while "44" with no plus gives a single part that is used as is.
                val countryCodeSplit = activity.binding?.edtCountryCode?.text.toString().split("+")
                activity.countryDialCode = if (countryCodeSplit.size > 1) countryCodeSplit[1] else countryCodeSplit[0]

                // The mobile sent is the dial code and number joined with no separator, e.g. "91"
                // and "9876543210" give "919876543210"; for other countries it is empty even when
                // a number was typed.
                val mo = if (activity.countryCode.equals("IN", true)) activity.countryDialCode + activity.binding?.edtMobile?.text.toString() else ""

                val bundle = Bundle().apply {
                    putString("LoginButtonClick", "Clicked for login")
                    putString("country", activity.countryCode.uppercase(Locale.ROOT))
                    putString("mobile_number", mo)
                    putString("email_address", activity.binding?.edtEmail?.text.toString())
                }

                (activity.application as DialerApplication).firebaseAnalytics.logEvent("EventLogin", bundle)
                // The same four fields go to both Firebase Analytics and the event endpoint; a
                // JSONException only skips the endpoint post, and the login continues.
                try {
                    val pushdata = JSONObject()
                    pushdata.put("LoginButtonClick", "Clicked for login")
                    pushdata.put("country", activity.countryCode.uppercase(Locale.ROOT))
                    pushdata.put("mobile_number", mo)
                    pushdata.put("email_address", activity.binding?.edtEmail?.text.toString())
                    Repositories.getInstance().postApiEvent(activity, "EventLogin", pushdata)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (AppUtils.isNetworkAvailable(activity)) {
                    // Despite its name this holds the country code, which is sent uppercased as
                    // the last OTP parameter.
                    val emailStr = activity.countryCode
                    val emailInput = activity.binding?.edtEmail?.text.toString()

                    // The button is made invisible rather than gone, so the layout does not shift
                    // while the progress bar shows.
                    activity.binding?.btnGetOtp?.visibility = View.INVISIBLE
                    activity.binding?.progressBar?.visibility = View.VISIBLE
                    // The request runs on the IO scheduler and its response is handled on the main
                    // thread by DispatchLambda, which also receives the entered email.
                    ApiUtils.getPLusYouClubApiService(null)
                        .sendOTP("SEND_OTP_APP", mo, emailInput, emailStr?.uppercase())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                            .subscribeNewResponse(DispatchLambda(13, activity, emailInput))
                } else {
                    // Reuses the network message with "OTP" replaced case-insensitively by "Code".
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.network_mg)?.replace("OTP", "Code", true),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            4 -> {
                val chrome = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/app_terms.php"))
                // Pinning the intent to one browser package means that if it is not installed,
                // resolveActivity returns null and the click does nothing.
                chrome.setPackage("com.android.chrome")
                if (chrome.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(chrome)
                }
            }
            else -> {
                activity.logGoogleLogin("Clicked")
                // Requests email, profile and an ID token; the sign-in result comes back through
                // the activity's signInLauncher.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestProfile()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
                activity.signInLauncher.launch(mGoogleSignInClient.signInIntent)
            }
        }
    }
}
