package app.voicemail;

import android.telecom.PhoneAccountHandle;

/**
 * One voicemail source's status as the error messages read it: configuration (activateStatus),
 * data channel (networkStatus) and notification channel (serverStatus) states, the mailbox quota
 * (-1 = unknown), airplane mode and the phone account. The first commit names it
 * status.VoicemailStatus and voicemailstatus.VoicemailStatus as well.
 */
public class VoicemailStatus {
    public int activateStatus;
    public int networkStatus;
    public int serverStatus;
    public int quotaOccupied = -1;
    public int quotaTotal = -1;
    public boolean airplaneMode;
    public PhoneAccountHandle phoneAccountHandle;

    public PhoneAccountHandle getPhoneAccountHandle() {
        return phoneAccountHandle;
    }

    public PhoneAccountHandle getHandle() {
        return phoneAccountHandle;
    }
}
