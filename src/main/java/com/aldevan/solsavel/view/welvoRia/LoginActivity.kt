/*
 * Shows a login screen and chooses between a mobile-number layout and an e-mail/Google layout
 * based on the SIM country. onCreate inflates the layout, checks that every required view exists,
 * and stores the kept views in binding. Only after that does it attach LoginClickListener
 * instances; each listener gets a distinct integer selector. Two SignInResultListener callbacks
 * are registered while the activity is being constructed, and both listener types receive this
 * activity. Analytics events go to both Firebase and the repository with matching keys. The static
 * helpers let outside code change the screen state, given the activity.
 */
package com.aldevan.solsavel.view.welvoRia

import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.holder2.LoginViews
import app.welvoria.LoginClickListener
import app.welvoria.SignInResultListener
import app.sheet.ViewFinder
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.google.android.gms.common.SignInButton
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject
import app.common.dialer.ui.base.BaseActivity
import java.util.Locale

class LoginActivity : BaseActivity() {
    @JvmField
    var binding: LoginViews? = null

    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * This default is used when the SIM lookup in onCreate throws. onCreate otherwise replaces it
     * with the SIM ISO code, which TelephonyManager returns in lower case. That is why the layout
     * check ignores case and the logs upper-case the value.
     */
    @JvmField
    var countryCode: String = "IN"

    @JvmField
    var countryDialCode: String = "91"

    /** The request code sent with a login: the country code, as on the OTP sheet. */
    val requestCode: String? get() = countryCode

    /**
     * A field initializer runs during construction, before the activity reaches STARTED, which
     * registerForActivityResult requires; registering later in the lifecycle throws. Selector 0
     * tells this callback apart from the one registered in init.
     */
    @JvmField
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultListener(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    init {
        // This follows the same timing rule, but for the IntentSender contract, with selector 1.
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SignInResultListener(this, 1) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
    }

    fun logGoogleLogin(Status: String) {
        val bundle = Bundle()
        bundle.putString("Googlebinding?.signInButton?", "Clicked_for_Google")
        bundle.putString("Status", Status)
        bundle.putString("country", countryCode.uppercase(Locale.ROOT))
        val app = application as DialerApplication
        // The Firebase event is logged before the JSON block, so it is sent even if building the
        // JSON fails.
        app.firebaseAnalytics.logEvent("EventGoogleLogin", bundle)
        try {
            // The JSON payload repeats the Bundle's keys and values exactly, so the two event
            // records stay comparable.
            val apiparams = JSONObject()
            apiparams.put("Googlebinding?.signInButton?", "Clicked_for_Google")
            apiparams.put("Status", Status)
            apiparams.put("country", countryCode.uppercase(Locale.ROOT))
            Repositories.getInstance().postApiEvent(this, "EventGoogleLogin", apiparams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Ends the sign-in screen: "Success" returns RESULT_OK (the caller then opens the campaign), any other status cancels. */
    fun finishWithStatus(status: String) {
        // The match against "Success" is exact and case-sensitive: "success" yields
        // RESULT_CANCELED. The status also travels in the "Status" extra, so the caller can tell
        // which non-success status ended the screen.
        setResult(if (status == "Success") RESULT_OK else RESULT_CANCELED, android.content.Intent().putExtra("Status", status))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and no attach, and is attached later by
        // setContentView. Its root must be a ConstraintLayout, or the cast when building
        // LoginViews throws.
        val rootView = layoutInflater.inflate(R.layout.activity_login, null, false)

        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.autoCountries
        // The labelled run lets each ?: return@bind null leave the block with null. Because id is
        // updated just before each lookup, it still names the view that failed. For example, a
        // missing edtEmail leaves id equal to R.id.edtEmail.
        val views = run bind@{
            val autoCountries = ViewFinder.findChildViewById(rootView, R.id.autoCountries) as AutoCompleteTextView?
                ?: return@bind null
            id = R.id.barrier
            // The barrier, logo, country label, description and title are only checked for
            // presence; they are not kept in LoginViews.
            ViewFinder.findChildViewById(rootView, R.id.barrier) as Barrier? ?: return@bind null
            id = R.id.btnGetOTP
            val btnGetOtp = ViewFinder.findChildViewById(rootView, R.id.btnGetOTP) as TextView?
                ?: return@bind null
            id = R.id.edtCountryCode
            val edtCountryCode = ViewFinder.findChildViewById(rootView, R.id.edtCountryCode) as EditText?
                ?: return@bind null
            id = R.id.edtEmail
            val edtEmail = ViewFinder.findChildViewById(rootView, R.id.edtEmail) as EditText?
                ?: return@bind null
            id = R.id.edtMobile
            val edtMobile = ViewFinder.findChildViewById(rootView, R.id.edtMobile) as EditText?
                ?: return@bind null
            id = R.id.ivLoginLogo
            ViewFinder.findChildViewById(rootView, R.id.ivLoginLogo) as ImageView? ?: return@bind null
            id = R.id.lblCountry
            ViewFinder.findChildViewById(rootView, R.id.lblCountry) as TextView? ?: return@bind null
            id = R.id.lblEmail
            val lblEmail = ViewFinder.findChildViewById(rootView, R.id.lblEmail) as TextView?
                ?: return@bind null
            id = R.id.lblMobile
            val lblMobile = ViewFinder.findChildViewById(rootView, R.id.lblMobile) as TextView?
                ?: return@bind null
            id = R.id.lblOr
            val lblOr = ViewFinder.findChildViewById(rootView, R.id.lblOr) as TextView?
                ?: return@bind null
            id = R.id.lblSignup
            val lblSignup = ViewFinder.findChildViewById(rootView, R.id.lblSignup) as TextView?
                ?: return@bind null
            id = R.id.linearMObile
            val linearMObile = ViewFinder.findChildViewById(rootView, R.id.linearMObile) as LinearLayout?
                ?: return@bind null
            id = R.id.mLoginProgressBar
            val progressBar = ViewFinder.findChildViewById(rootView, R.id.mLoginProgressBar) as ProgressBar?
                ?: return@bind null
            id = R.id.signInButton
            val signInButton = ViewFinder.findChildViewById(rootView, R.id.signInButton) as SignInButton?
                ?: return@bind null
            id = R.id.toolbarLogin
            val toolbar = ViewFinder.findChildViewById(rootView, R.id.toolbarLogin) as Toolbar?
                ?: return@bind null
            id = R.id.tvLoginDesc
            ViewFinder.findChildViewById(rootView, R.id.tvLoginDesc) as TextView? ?: return@bind null
            id = R.id.tv_policy
            val tvPolicy = ViewFinder.findChildViewById(rootView, R.id.tv_policy) as TextView?
                ?: return@bind null
            id = R.id.tvloginTitle
            ViewFinder.findChildViewById(rootView, R.id.tvloginTitle) as TextView? ?: return@bind null
            LoginViews(
                rootView as ConstraintLayout,
                autoCountries, btnGetOtp, edtCountryCode, edtEmail, edtMobile, lblEmail,
                lblMobile, lblOr, lblSignup, linearMObile, progressBar,
                signInButton, toolbar, tvPolicy
            )
        }
        if (views == null) {
            val resourceName = rootView.resources.getResourceName(id)
            // Throwing here aborts onCreate, so the screen is never shown with a partial set of
            // views.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // binding is set before any listener is attached, so every binding?.let below runs, and
        // listener code can rely on binding being present.
        binding = views
        setContentView(rootView)

        // Selectors 0 to 4 go to the toolbar navigation, sign-up label, country field, OTP button
        // and policy text, in that order; 5 goes to the Google button further down.
        binding?.let {
            (it.toolbar as Toolbar).setNavigationOnClickListener(LoginClickListener(this, 0))
        }

        binding?.let {
            (it.lblSignup as TextView).setOnClickListener(LoginClickListener(this, 1))
        }

        // MODE_PRIVATE limits the file to this app; any code in the app that opens
        // "PlusYouPreferences" shares the same data.
        preferences = applicationContext?.getSharedPreferences("PlusYouPreferences", MODE_PRIVATE)

        binding?.let {
            (it.autoCountries as AutoCompleteTextView).setOnClickListener(LoginClickListener(this, 2))
        }

        binding?.let {
            (it.btnGetOtp as TextView).setOnClickListener(LoginClickListener(this, 3))
        }

        binding?.let {
            (it.tvPolicy as TextView).setOnClickListener(LoginClickListener(this, 4))
        }

        // If getSystemService returns null, the cast throws and is caught, leaving countryCode at
        // its previous value, which is "IN" on first creation.
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            countryCode = tm.simCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // India signs in by mobile number, other countries by e-mail or Google
        if (countryCode.equals("IN", true)) {
            (binding?.lblEmail as TextView?)?.visibility = View.GONE
            (binding?.edtEmail as EditText?)?.visibility = View.GONE
            (binding?.lblOr as TextView?)?.visibility = View.GONE
            (binding?.signInButton as SignInButton?)?.visibility = View.GONE
            (binding?.lblMobile as TextView?)?.visibility = View.VISIBLE
            (binding?.linearMObile as LinearLayout?)?.visibility = View.VISIBLE
        } else {
            (binding?.lblEmail as TextView?)?.visibility = View.VISIBLE
            (binding?.edtEmail as EditText?)?.visibility = View.VISIBLE
            (binding?.lblOr as TextView?)?.visibility = View.VISIBLE
            (binding?.signInButton as SignInButton?)?.visibility = View.VISIBLE
            (binding?.lblMobile as TextView?)?.visibility = View.GONE
            (binding?.linearMObile as LinearLayout?)?.visibility = View.GONE
        }

        // The listener is attached whichever layout was chosen, so it is present even while the
        // button is hidden for IN.
        binding?.let {
            (it.signInButton as SignInButton).setOnClickListener(LoginClickListener(this, 5))
        }
    }

    override fun onResume() {
        super.onResume()
        val app = application as DialerApplication
        // This runs on every resume, including a return from a sign-in result, so each return logs
        // another screen view.
        app.trackScreen("LoginScreen", "LoginActivity")
        try {
            val apiparams = JSONObject()
            apiparams.put("screen_name", "LoginScreen")
            Repositories.getInstance().postApiEvent(this, "screen_view", apiparams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Restores the OTP button and hides the progress bar, undoing a loading state. If binding
         * is null, nothing changes.
         */
        @JvmStatic
        fun showErrorState(activity: LoginActivity) {
            (activity.binding?.btnGetOtp as TextView?)?.visibility = View.VISIBLE
            (activity.binding?.progressBar as ProgressBar?)?.visibility = View.GONE
        }

        /**
         * is_from is always "GOOGLE" regardless of the argument. mobileOrEmail is stored under
         * email_address even when it holds a mobile number.
         */
        @JvmStatic
        fun reportOtpVerified(activity: LoginActivity, verified: Boolean, mobileOrEmail: String) {
            val bundle = Bundle()
            bundle.putBoolean("OtpVerified", verified)
            bundle.putString("email_address", mobileOrEmail)
            bundle.putString("is_from", "GOOGLE")
            val app = activity.application as DialerApplication
            app.firebaseAnalytics.logEvent("EventVerifyOTPStatus", bundle)
            try {
                val apiparams = JSONObject()
                apiparams.put("OtpVerified", verified)
                apiparams.put("email_address", mobileOrEmail)
                apiparams.put("is_from", "GOOGLE")
                Repositories.getInstance()
                    .postApiEvent(activity, "EventVerifyOTPStatus", apiparams)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
