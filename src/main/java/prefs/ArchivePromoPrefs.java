package prefs;

import android.content.SharedPreferences;
import android.telecom.PhoneAccountHandle;

/** Preferences kept apart for each phone account: every key carries the account's id. */
public class ArchivePromoPrefs {
    private final PhoneAccountHandle phoneAccountHandle;
    private final SharedPreferences preferences;

    public ArchivePromoPrefs(PhoneAccountHandle phoneAccountHandle, SharedPreferences preferences) {
        this.phoneAccountHandle = phoneAccountHandle;
        this.preferences = preferences;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(getKey(key), false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(getKey(key), value).apply();
    }

    private String getKey(String key) {
        return "phone_account_dependent_" + key + phoneAccountHandle.getId();
    }
}
