/*
 * Deactivation sender driven by mode: mode 0 sends a fixed Deactivate:dt=15 SMS, and every other
 * mode sends nothing.
 */
package app.voicemail.sms;

import android.content.Context;
import android.telecom.PhoneAccountHandle;

public final class DeactivateByTimeSms extends VisualVoicemailSmsSender {
    public final int mode;

    @Override
    public final void deactivate() {
        switch (this.mode) {
            case 0:
                sendSms("Deactivate:dt=15");
                return;
            default:
                // Any non-zero mode makes deactivate a no-op.
                return;
        }
    }

    public DeactivateByTimeSms(Context context, PhoneAccountHandle phoneAccount, short port, String number, int mode) {
        super(context, phoneAccount, port, number);
        this.mode = mode;
    }
}
