package com.aldevan.solsavel.view.welvoRia

import android.view.View
import android.widget.EditText
import com.aldevan.solsavel.ringtone.R

/** Views of the OTP entry (layout template_otp_view, bound by otpView): the code field. */
class OtpViewBinding(val root: View, val otpOne: EditText) {
    companion object {
        @JvmStatic
        fun bind(view: View): OtpViewBinding {
            val otpOne = view.findViewById<EditText>(R.id.otpOne)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.otpOne))
            return OtpViewBinding(view, otpOne)
        }
    }
}
