package app.actions2;

import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import call.Call2;

/** Whether a call goes to the voicemail number of its phone account (the dialpad is shown then). */
public final class VoicemailNumbers {
    private VoicemailNumbers() {
    }

    public static boolean isVoicemailNumber(Context context, Call2 call) {
        if (context == null || call == null || call.number == null) {
            return false;
        }
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecom == null) {
            return false;
        }
        try {
            PhoneAccountHandle account = call.getAccountHandle();
            return telecom.isVoiceMailNumber(account, call.number);
        } catch (SecurityException e) {
            return false;
        }
    }
}
