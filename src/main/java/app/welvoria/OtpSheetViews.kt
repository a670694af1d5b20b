package app.welvoria

import bindings.AudioItemBinding
import com.aldevan.solsavel.view.welvoRia.otpView

/** The OTP sheet's code field, under the name its click listener reads it by. */
val AudioItemBinding.otpInput: otpView?
    get() = edOtpView as otpView?
