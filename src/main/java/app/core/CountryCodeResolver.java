/*
 * Works out an upper-case country code by trying one source after another and keeping the first
 * non-empty answer, falling back to "US" when every source is empty.
 */
package app.core;

import android.content.Context;
import android.location.Geocoder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import app.common.PermissionUtils;

public abstract class CountryCodeResolver {

    // Tries the network, the stored location country, the SIM and finally the default locale.
    public static String getCountryCode(Context context) {
        String str;
        ServiceHelper countryLocationManager = ServiceHelper.getInstance(context);
        // The primary service of the shared ServiceHelper is cast to TelephonyManager and reused
        // for the SIM lookup further down.
        TelephonyManager telephonyManager = (TelephonyManager) countryLocationManager.primary;
        // Only GSM phones read the network country; any other phone type leaves str null, so the
        // chain moves on.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
            str = telephonyManager.getNetworkCountryIso();
        else
            str = null;

        if (TextUtils.isEmpty(str)) {
            Context applicationContext = (Context) countryLocationManager.context;
            // The stored location country is used only when a geocoder exists, fine location is
            // granted and the user is unlocked.
            if (Geocoder.isPresent() && PermissionUtils.hasPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION")
                    && androidx.core.os.UserManagerCompat.isUserUnlocked(applicationContext))
                str = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("preference_current_country", null);
            else
                str = null;
        }

        if (TextUtils.isEmpty(str))
            str = telephonyManager.getSimCountryIso();

        if (TextUtils.isEmpty(str)) {
            Locale locale = Locale.getDefault();
            str = locale != null ? locale.getCountry() : null;
        }

        if (TextUtils.isEmpty(str))
            str = "US";

        // Upper-casing with Locale.US keeps the result the same under any default locale, so "de"
        // from the SIM becomes "DE".
        return str.toUpperCase(Locale.US);
    }
}
