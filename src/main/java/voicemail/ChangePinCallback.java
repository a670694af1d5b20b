/*
 * Changes a voicemail PIN once a network becomes available. onAvailable opens a PinChangeRequest
 * on that network and runs it with the old and new PIN. The result, or code 6 on failure, goes
 * through onChangePinResult. That method dismisses the activity's progress dialog if still
 * appropriate, posts message 1 carrying the result to the activity's handler, and then releases
 * the network.
 */
package voicemail;

import android.net.Network;

import com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity;

import app.logging.Log2;

import network.BaseNetworkCallback;

import otp.OtpResponseHandler;

import pinchange.PinChangeException;
import pinchange.PinChangeRequest;

import mail.VoicemailException;

public final class ChangePinCallback extends BaseNetworkCallback {
    public final String newPin;
    public final String oldPin;
    public final VoicemailChangePinActivity activity;

    public ChangePinCallback(VoicemailChangePinActivity activity, String oldPin, String newPin) {
        // The base callback gets the activity's config and phone account, plus an
        // OtpResponseHandler bound to the same activity and account.
        super(activity.config, activity.phoneAccountHandle, new OtpResponseHandler(activity, activity.phoneAccountHandle));
        this.activity = activity;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    @Override // network.BaseNetworkCallback
    public final void onFailed(String reason) {
        super.onFailed(reason);
        // A network failure reports code 6, the same code onAvailable uses for caught exceptions.
        onChangePinResult(6);
    }

    public final void onChangePinResult(int result) {
        Log2.e("VmChangePinActivity", "Change PIN result: " + result);
        com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity voicemailChangePinActivity = this.activity;
        // The dialog is dismissed only while it shows and the activity is neither destroyed nor
        // finishing. Otherwise the step is just logged.
        if (voicemailChangePinActivity.progressDialog.isShowing() && !voicemailChangePinActivity.isDestroyed() && !voicemailChangePinActivity.isFinishing()) {
            voicemailChangePinActivity.progressDialog.dismiss();
        } else {
            Log2.e("VmChangePinActivity", "Dialog not visible, not dismissing");
        }
        // what is 1, arg1 is the result and arg2 is unused. The handler processes it on its own
        // looper.
        voicemailChangePinActivity.handler.obtainMessage(1, result, 0).sendToTarget();
        // Runs after the message is posted, on both success and failure paths.
        releaseNetwork();
    }

    @Override // network.BaseNetworkCallback, android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        try {
            com.aldevan.solsavel.voicemail.impl.settings.VoicemailChangePinActivity voicemailChangePinActivity = this.activity;
            // The status field inherited from the base callback is passed in. try-with-resources
            // closes the request even when execute throws.
            try (PinChangeRequest pinChangeRequest = new PinChangeRequest(voicemailChangePinActivity, voicemailChangePinActivity.phoneAccountHandle, network, ((BaseNetworkCallback) this).status)) {
                onChangePinResult(pinChangeRequest.execute(this.oldPin, this.newPin));
            }
        } catch (PinChangeException | VoicemailException e) {
            Log2.d("VmChangePinActivity", "ChangePinNetworkRequestCallback: onAvailable: ", e);
            onChangePinResult(6);
        }
    }
}
