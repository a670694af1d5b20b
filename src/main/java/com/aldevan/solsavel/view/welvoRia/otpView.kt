/*
 * Custom LinearLayout that inflates the OTP template as its single child and exposes the code
 * typed into the otpOne field through OTPText.
 */
package com.aldevan.solsavel.view.welvoRia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.OtpViewBinding as DescriptorRendererVisitor

class otpView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding: DescriptorRendererVisitor
    val OTPText: String?
           get() {
            // Emptiness is checked before trimming, so "  " yields "" rather than null, while "12
            // " yields "12".
            return if (binding?.otpOne?.text.toString().isEmpty()) {
                null
            } else {
                binding?.otpOne?.text.toString().trim()
            }
           }

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.template_otp_view, this, false)
        addView(view)
        binding = DescriptorRendererVisitor.bind(view)
    }
}
