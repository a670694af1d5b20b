package phonenumber;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Phone number helpers of the dialer and caller-info lookups. */
public final class PhoneNumberHelper {
    private PhoneNumberHelper() {
    }

    /** True for a SIP address: the number holds an "@", plain or URI-encoded. */
    public static boolean isUriNumber(String number) {
        return number != null && (number.contains("@") || number.contains("%40"));
    }

    /** The user part of a SIP address: everything before the first "@" (or "%40"). */
    public static String getUsernameFromUriNumber(String number) {
        int delimiterIndex = number.indexOf('@');
        if (delimiterIndex < 0) {
            delimiterIndex = number.indexOf("%40");
        }
        if (delimiterIndex < 0) {
            delimiterIndex = number.length();
        }
        return number.substring(0, delimiterIndex);
    }

    /**
     * The number in E.164 form for the device's country (network, then SIM, then locale), or the
     * number with its separators removed when it cannot be put in that form.
     */
    public static String normalize(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String countryIso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            countryIso = telephonyManager.getNetworkCountryIso();
            if (TextUtils.isEmpty(countryIso)) {
                countryIso = telephonyManager.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = Locale.getDefault().getCountry();
        }
        String e164 = PhoneNumberUtils.formatNumberToE164(number, countryIso.toUpperCase(Locale.US));
        return e164 != null ? e164 : PhoneNumberUtils.normalizeNumber(number);
    }
}
