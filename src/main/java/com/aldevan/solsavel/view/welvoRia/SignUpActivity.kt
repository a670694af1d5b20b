/*
 * Drives a sign-up screen: onCreate inflates LoginViews, keeps it in binding and hands each input
 * to a listener object built with this activity and an integer code. It reads the SIM country to
 * choose whether e-mail or mobile number is labelled mandatory. onResume reports a screen view
 * through the application's trackScreen and as a "screen_view" event posted via Repositories. The
 * @JvmField fields are public Java fields, so those listener objects can read and change them
 * directly.
 */
package com.aldevan.solsavel.view.welvoRia

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.os.Bundle
import android.telephony.TelephonyManager
import app.common.dialer.ui.base.BaseActivity
import app.clicks.SearchTextWatcher
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import app.holder2.LoginViews
import org.json.JSONException
import org.json.JSONObject
import app.welvoria.CountryItemClickListener
import app.welvoria.SignUpClickListener
import app.ui2.FeedbackRadioListener

class SignUpActivity : BaseActivity() {
    /**
     * Keeps "IN" unless the SIM lookup in onCreate succeeds, so the mobile-mandatory labels are
     * used when that lookup throws.
     */
    @JvmField var countryIso = "IN"
    @JvmField var countryDialCode = "91"
    @JvmField var binding: LoginViews? = null
    @JvmField var titleText: CharSequence? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signUpBinding = LoginViews.inflate(layoutInflater)
        binding = signUpBinding
        setContentView(signUpBinding.root)

        binding?.autoCountries?.setOnClickListener(SignUpClickListener(this, 0))

        binding?.toolbarSignUp?.setNavigationOnClickListener(SignUpClickListener(this, 1))

        try {
            // Any failure here, whether the cast or the service call, is only logged and leaves
            // countryIso at its earlier value.
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            // Get the SIM country ISO code
            countryIso = telephonyManager.simCountryIso
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Indian SIMs need a mobile number, all others an e-mail address
        if (countryIso.equals("IN", ignoreCase = true)) {
            binding?.lblEmail?.setText(R.string.email)
            binding?.lblMobile?.setText(R.string.mobile_no_mand)
        } else {
            binding?.lblEmail?.setText(R.string.email_mand)
            binding?.lblMobile?.setText(R.string.mobile_no)
        }

        binding?.txtTnc?.setOnClickListener(SignUpClickListener(this, 2))

        binding?.rgGender?.setOnCheckedChangeListener(FeedbackRadioListener(this, 2))

        binding?.autoCountries?.onItemClickListener = CountryItemClickListener(this, 1)
        binding?.edtEmail?.addTextChangedListener(SearchTextWatcher(this, 4))

        binding?.btSignUp?.setOnClickListener(SignUpClickListener(this, 3))
    }

    public override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen(
            "SignUpScreen",
            javaClass.simpleName
        )
        val obj = JSONObject()
        // If put throws, the post is skipped and the error is only logged, so the screen still
        // resumes.
        try {
            obj.put("screen_name", "SignUpScreen")
            Repositories.getInstance().postApiEvent(this, "screen_view", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Removes any error message shown on the country, mobile, first name, last name and e-mail
     * inputs.
     */
    fun clearErrors() {
        binding?.autoCountries?.error = null
        binding?.edtMobile?.error = null
        binding?.edtFirstName?.error = null
        binding?.edtLastName?.error = null
        binding?.edtEmail?.error = null
    }

    companion object {
        const val defaultValue = 0
    }
}
