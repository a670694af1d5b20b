/*
 * CountDownTimer with two uses, chosen by constructor. The two-argument form (mode 0) advances the
 * progress width of a weakly held CountdownBarView. The OtpBottomSheet form (mode 1) runs for 60
 * seconds with 1 second ticks. While it runs, it shows a resend countdown message and hides the
 * resend label, then reverses both when it finishes. Mode 1 re-reads the sheet's binding before
 * each view access and skips any view whose binding is null.
 */
package app.ui.anim;

import android.os.CountDownTimer;
import android.widget.TextView;

import bindings.AudioItemBinding;
import app.welvoria.OtpBottomSheet;
import app.sheet.ViewFinder;

import com.aldevan.solsavel.ringtone.R;

import java.lang.ref.WeakReference;

public final class ResendCountdownTimer extends CountDownTimer {
    public final int mode;
    public Object target;

    @Override
    public void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                WeakReference weakReference = (WeakReference) this.target;
                CountdownBarView countdownBarView = (CountdownBarView) weakReference.get();
                if (countdownBarView != null) {
                    long maxTime = countdownBarView.maxTime;
                    // Elapsed fraction times width; with maxTime 5000, 3000 ms left and width 400,
                    // the bar becomes 160 px. The view is not invalidated here.
                    countdownBarView.progressWidth = ((float) (maxTime - millisUntilFinished)) * 1.0f / ((float) maxTime) * countdownBarView.getMeasuredWidth();
                    return;
                }
                return;
            default:
                OtpBottomSheet otpBottomSheet = (OtpBottomSheet) this.target;
                AudioItemBinding audioItemBinding = otpBottomSheet.binding;
                if (audioItemBinding != null) {
                    ViewFinder.show((TextView) audioItemBinding.tvResendMsg);
                }
                AudioItemBinding audioItemBinding2 = otpBottomSheet.binding;
                TextView textView = null;
                TextView textView2 = audioItemBinding2 != null ? (TextView) audioItemBinding2.tvResendMsg : null;
                if (textView2 != null) {
                    // Whole seconds left, by integer division; 59500 ms shows 59.
                    textView2.setText(otpBottomSheet.getResources().getString(R.string.resend_msg) + " " + (millisUntilFinished / 1000) + " Seconds");
                }
                AudioItemBinding audioItemBinding3 = otpBottomSheet.binding;
                if (audioItemBinding3 != null) {
                    textView = (TextView) audioItemBinding3.lblResend;
                }
                if (textView != null) {
                    // 8 is View.GONE, so the resend label stays hidden while the countdown runs.
                    textView.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (this.mode) {
            case 0:
                // Mode 0 leaves the bar at its last ticked width.
                return;
            default:
                OtpBottomSheet otpBottomSheet = (OtpBottomSheet) this.target;
                AudioItemBinding audioItemBinding = otpBottomSheet.binding;
                TextView textView = audioItemBinding != null ? (TextView) audioItemBinding.lblResend : null;
                if (textView != null) {
                    // 0 is View.VISIBLE, so the resend label returns once the minute is up.
                    textView.setVisibility(0);
                }
                AudioItemBinding audioItemBinding2 = otpBottomSheet.binding;
                if (audioItemBinding2 != null) {
                    ViewFinder.hide((TextView) audioItemBinding2.tvResendMsg);
                }
                AudioItemBinding audioItemBinding3 = otpBottomSheet.binding;
                TextView textView2 = audioItemBinding3 != null ? (TextView) audioItemBinding3.tvResendMsg : null;
                if (textView2 == null) {
                    return;
                }
                // Clearing the text leaves no stale count behind the hidden message.
                textView2.setText("");
                return;
        }
    }

    public ResendCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mode = 0;
    }

    public ResendCountdownTimer(OtpBottomSheet otpBottomSheet) {
        super(60000L, 1000L);
        this.mode = 1;
        this.target = otpBottomSheet;
    }
}
