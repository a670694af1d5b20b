/*
 * Sends a visual voicemail deactivate SMS that carries the given carrier tag, through the base
 * class sender.
 */
package app.voicemail.sms;

import android.content.Context;
import android.telecom.PhoneAccountHandle;

public final class DeactivateByCarrierSms extends VisualVoicemailSmsSender {
    public final String carrierTag;

    @Override
    public final void deactivate() {
        // The body has the form Deactivate:pv=11;ct= followed by the tag.
        sendSms("Deactivate:pv=11;ct=" + this.carrierTag);
    }

    public DeactivateByCarrierSms(Context context, PhoneAccountHandle phoneAccount, short port, String number, String carrierTag) {
        super(context, phoneAccount, port, number);
        this.carrierTag = carrierTag;
    }
}
