package accounts

import android.content.Context
import android.preference.PreferenceManager
import android.telecom.PhoneAccountHandle

/** The phone accounts whose visual voicemail is activated, kept as a set in the default preferences. */
object VoicemailAccounts {

    private const val KEY_ACTIVATED = "visual_voicemail_activated_accounts"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun removeAccount(context: Context, handle: PhoneAccountHandle) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val accounts = HashSet(preferences.getStringSet(KEY_ACTIVATED, emptySet()) ?: emptySet())
        if (accounts.remove(handle.id)) {
            preferences.edit().putStringSet(KEY_ACTIVATED, accounts).apply()
        }
    }
}
