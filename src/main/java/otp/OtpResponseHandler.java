package otp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.VoicemailContract;
import android.telecom.PhoneAccountHandle;

/**
 * Collects a voicemail source's status (configuration, data channel, notification channel) for
 * one phone account and writes it to the voicemail status provider on apply(). The first commit
 * names it status.OtpResponseHandler and, in com/bumptech/glide/c_2.kt, OtpResponseHandler too.
 */
public class OtpResponseHandler {
    public final Context context;
    public final PhoneAccountHandle phoneAccountHandle;
    private final ContentValues values = new ContentValues();

    public OtpResponseHandler(Context context, PhoneAccountHandle phoneAccountHandle) {
        this.context = context;
        this.phoneAccountHandle = phoneAccountHandle;
    }

    public OtpResponseHandler setConfigurationState(int state) {
        values.put(VoicemailContract.Status.CONFIGURATION_STATE, state);
        return this;
    }

    public OtpResponseHandler setDataChannelState(int state) {
        values.put(VoicemailContract.Status.DATA_CHANNEL_STATE, state);
        return this;
    }

    public OtpResponseHandler setNotificationChannelState(int state) {
        values.put(VoicemailContract.Status.NOTIFICATION_CHANNEL_STATE, state);
        return this;
    }

    /** Writes the collected values; false when the provider refuses them. Without an account nothing is written. */
    public boolean apply() {
        if (phoneAccountHandle == null) {
            return true;
        }
        values.put(VoicemailContract.Status.PHONE_ACCOUNT_COMPONENT_NAME,
                phoneAccountHandle.getComponentName().flattenToString());
        values.put(VoicemailContract.Status.PHONE_ACCOUNT_ID, phoneAccountHandle.getId());
        ContentResolver resolver = context.getContentResolver();
        Uri statusUri = VoicemailContract.Status.buildSourceUri(context.getPackageName());
        try {
            resolver.insert(statusUri, values);
        } catch (IllegalArgumentException e) {
            values.clear();
            return false;
        }
        values.clear();
        return true;
    }
}
