package telecom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.List;

/** The dialer's phone-account lookups, as the call log's account cache (app/core/ServiceHelper) uses them. */
public final class PhoneAccountUtils {

    private PhoneAccountUtils() {}

    /** The account for the handle, or null when there is no handle or no such account. */
    public static PhoneAccount getPhoneAccount(Context context, PhoneAccountHandle handle) {
        if (handle == null) {
            return null;
        }
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        return telecomManager == null ? null : telecomManager.getPhoneAccount(handle);
    }

    /** The call-capable accounts that are SIM subscriptions; empty without READ_PHONE_STATE. */
    public static List<PhoneAccountHandle> getPhoneAccounts(Context context) {
        List<PhoneAccountHandle> subscriptions = new ArrayList<>();
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager == null || !hasReadPhoneState(context)) {
            return subscriptions;
        }
        for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
            PhoneAccount account = telecomManager.getPhoneAccount(handle);
            if (account != null && account.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION)) {
                subscriptions.add(handle);
            }
        }
        return subscriptions;
    }

    /** Whether the number is the voicemail number of the account; false without READ_PHONE_STATE. */
    public static boolean matchesNumber(Context context, PhoneAccountHandle handle, String number) {
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager == null || !hasReadPhoneState(context)) {
            return false;
        }
        return telecomManager.isVoiceMailNumber(handle, number);
    }

    private static boolean hasReadPhoneState(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
