package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the OTP bottom sheet (OtpBottomSheet binds fragment_bottom_otp_sheet by hand, in this order):
 * the submit button, the code field (an otpView), the close icon, the prompt, the resend link, the
 * progress bar, the error text and the resend countdown text.
 */
public final class AudioItemBinding {
    public final ConstraintLayout root;
    public final TextView btnLogin;
    public final View edOtpView;
    public final ImageView ivCancelOTP;
    public final TextView lblEnterOTP;
    public final TextView lblResend;
    public final ProgressBar mOTPProgressBar;
    public final TextView tvErrorMsg;
    public final TextView tvResendMsg;

    /** The names the sheet's click listener and the OTP check read some of these views by. */
    public final TextView verifyButtonText;
    public final TextView resendText;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final TextView messageText;

    public AudioItemBinding(ConstraintLayout root, TextView btnLogin, View edOtpView, ImageView ivCancelOTP, TextView lblEnterOTP, TextView lblResend, ProgressBar mOTPProgressBar, TextView tvErrorMsg, TextView tvResendMsg) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.edOtpView = edOtpView;
        this.ivCancelOTP = ivCancelOTP;
        this.lblEnterOTP = lblEnterOTP;
        this.lblResend = lblResend;
        this.mOTPProgressBar = mOTPProgressBar;
        this.tvErrorMsg = tvErrorMsg;
        this.tvResendMsg = tvResendMsg;
        this.verifyButtonText = btnLogin;
        this.resendText = lblResend;
        this.progressBar = mOTPProgressBar;
        this.errorText = tvErrorMsg;
        this.messageText = tvErrorMsg;
    }
}
