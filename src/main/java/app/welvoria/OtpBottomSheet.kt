/*
 * Shows a bottom sheet where the user enters a one-time code for either sign-in or sign-up.
 * onCreateView inflates the layout and wraps its required views in an AudioItemBinding, which
 * onDestroyView clears again. onViewCreated then expands the sheet, copies the user's details from
 * the fragment arguments into public fields, sets the labels for the chosen flow, wires the three
 * clickable views and starts the resend countdown. sendOtpRequest launches verifyOtp on the main
 * dispatcher with the sheet itself, and the companion's static helpers restore the login button
 * once loading ends.
 */
package app.welvoria

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutines.CoroutineHelper
import app.ui.anim.ResendCountdownTimer
import app.ui2.verifyOtp
import bindings.AudioItemBinding
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.otpView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.sheet.ViewFinder

class OtpBottomSheet : BaseDialogFragment() {
    @JvmField
    var binding: AudioItemBinding? = null
    @JvmField
    var country: String? = null
    @JvmField
    var email: String? = null
    @JvmField
    var fromModule: String? = null
    /**
     * firstName and lastName fall back to an empty string when their argument is missing; the
     * other argument fields stay null.
     */
    @JvmField
    var firstName: String? = null
    @JvmField
    var lastName: String? = null
    @JvmField
    var mobile: String? = null
    @JvmField
    var gender: String? = null
    @JvmField
    var verifiedOtp: String? = null
    /**
     * Set in onViewCreated from the PlusYouPreferences file; stays null if the fragment has no
     * activity at that point.
     */
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    /** The names the OTP check (verifyOtp in AuthContinuation.kt) reads these fields by. */
    val mobileNumber: String? get() = mobile
    val emailAddress: String? get() = email
    val requestCode: String? get() = country
    val preferences: SharedPreferences? get() = sharedPreferences
    val isFrom: String? get() = fromModule

    public override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_bottom_otp_sheet, container, false)

        val btnLogin = requireChildView(rootView, R.id.btnLogin) as TextView
        // Only checked for presence
        requireChildView(rootView, R.id.constraintLayout7) as ConstraintLayout
        val edOtpView = requireChildView(rootView, R.id.edOtpView) as otpView
        val ivCancelOTP = requireChildView(rootView, R.id.ivCancelOTP) as ImageView
        val lblEnterOTP = requireChildView(rootView, R.id.lblEnterOTP) as TextView
        // Only checked for presence
        requireChildView(rootView, R.id.lblOTP) as TextView
        val lblResend = requireChildView(rootView, R.id.lblResend) as TextView
        val mOTPProgressBar = requireChildView(rootView, R.id.mOTPProgressBar) as ProgressBar
        val tvErrorMsg = requireChildView(rootView, R.id.tvErrorMsg) as TextView
        val tvResendMsg = requireChildView(rootView, R.id.tvResendMsg) as TextView


        // The root must be a ConstraintLayout or this cast throws; the binding keeps direct
        // references to the looked-up views.
        binding = AudioItemBinding(
            rootView as ConstraintLayout,
            btnLogin,
            edOtpView,
            ivCancelOTP,
            lblEnterOTP,
            lblResend,
            mOTPProgressBar,
            tvErrorMsg,
            tvResendMsg
        )
        return rootView
    }

    /** Looks up a required view below [rootView] or fails with the missing resource name. */
    private fun requireChildView(rootView: View, id: Int): View {
        val child: View? = ViewFinder.findChild(rootView, id)
        // Failing here with the resource name, for example when edOtpView is absent, shows a
        // layout mismatch at inflation rather than as a later null access.
        return child ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // object itself may live on.
        binding = null
    }
    override fun onResume() {

        super.onResume()
        // Tracking is skipped when the fragment is not attached to an activity.
        if (activity != null) {
            (activity!!.application as DialerApplication).trackScreen("OTPDialog", this.javaClass.simpleName)
            try {
                val `object` = JSONObject()
                `object`.put("screen_name", "OTPDialog")
                Repositories.getInstance()
                    .postApiEvent(requireActivity(), "screen_view", `object`)
            } catch (e: JSONException) {
                // A failure while building the event payload is only logged; the screen still
                // shows.
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        val sheetInternal: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        val bottomSheetLayoutBehaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(
            sheetInternal!!
        )
        bottomSheetLayoutBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully expanded, and with a peek height of 0 its collapsed state shows
        // none of it.
        bottomSheetLayoutBehaviour.peekHeight = 0
        fromModule = arguments?.getString(ARG_FROM_MODULE)
        country = arguments?.getString(ARG_COUNTRY)
        mobile = arguments?.getString(ARG_MOBILE)
        email = arguments?.getString(ARG_EMAIL)
        firstName = arguments?.getString(ARG_FIRSTNAME) ?: ""
        lastName = arguments?.getString(ARG_LASTNAME) ?: ""
        gender = arguments?.getString(ARG_GENDER)
        // The match ignores case, so "signin" also selects the login texts; a null fromModule does
        // not match and falls into the sign-up branch.
        if (fromModule.equals("SIGNIN", ignoreCase = true)) {
            (binding?.lblEnterOTP as TextView?)?.text = this.getString(R.string.please_enter_OTP)
            (binding?.btnLogin as TextView?)?.text =
                this.getString(com.facebook.login.R.string.com_facebook_loginview_log_in_button)
        } else {
            (binding?.lblEnterOTP as TextView?)?.text = this.getString(R.string.please_enter_OTP)
                .replace("login", "Sign up", ignoreCase = true)
            (binding?.btnLogin as TextView?)?.text = "Sign up"
        }
        binding?.let {
            (it.ivCancelOTP as ImageView).setOnClickListener(OtpDialogClickListener(this, 0))
        }
        binding?.let {
            (it.btnLogin as TextView).setOnClickListener(OtpDialogClickListener(this, 1))
        }
        binding?.let {
            (it.lblResend as TextView).setOnClickListener(OtpDialogClickListener(this, 2))
        }
        sharedPreferences = activity?.applicationContext?.getSharedPreferences(
            "PlusYouPreferences",
            Context.MODE_PRIVATE
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            Color.parseColor("#1380D7"),
            Color.parseColor("#5595C8")
        )
        // ColorStateList takes the first state set that matches, so the first colour applies while
        // lblResend is enabled and the second while it is disabled.
        val myList = ColorStateList(states, colors)
        (binding?.lblResend as TextView?)?.backgroundTintList = myList
        (binding?.lblResend as TextView?)?.visibility = View.GONE
        ResendCountdownTimer(this).start()
    }





    fun sendOtpRequest(userOtp: String?, mCountryDialCode: String?) {
        val moduleURL: String?
        moduleURL = if (fromModule.equals("SIGNIN", ignoreCase = true)) "CUSTOMER_LOGIN" else "ADD_CUSTOMER"
        // A null OTP launches nothing, so no request is made.
        if (userOtp != null) {
            // verifyOtp receives the sheet itself, so the fields filled in onViewCreated must
            // already be set when this is called.
            CoroutineHelper.scopeOf(Dispatchers.Main).launch { verifyOtp(this@OtpBottomSheet, moduleURL, userOtp, mCountryDialCode) }
        }
    }

    companion object {
        /**
         * Argument keys read in onViewCreated; each value is the key's own name.
         */
        private const val ARG_FROM_MODULE = "ARG_FROM_MODULE"
        private const val ARG_COUNTRY = "ARG_COUNTRY"
        private const val ARG_MOBILE = "ARG_MOBILE"
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_FIRSTNAME = "ARG_FIRSTNAME"
        private const val ARG_LASTNAME = "ARG_LASTNAME"
        private const val ARG_GENDER = "ARG_GENDER"
        @JvmStatic
        fun hideLoading(sheet: OtpBottomSheet) = showContentHideProgress(sheet)

        @JvmStatic
        fun showContentHideProgress(sheet: OtpBottomSheet) {
            (sheet.binding?.btnLogin as TextView?)?.visibility = View.VISIBLE
            (sheet.binding?.mOTPProgressBar as ProgressBar?)?.visibility = View.GONE
        }
    }
}
