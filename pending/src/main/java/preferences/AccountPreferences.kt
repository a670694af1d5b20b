package preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.telecom.PhoneAccountHandle

/**
 * Settings kept per phone account: each key is stored in the default shared preferences under
 * a name that carries the account's id.
 */
open class AccountPreferences(context: Context, val handle: PhoneAccountHandle, private val prefix: String) {

    @Suppress("DEPRECATION")
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The stored name of key for this account. */
    fun getKey(key: String): String = prefix + key + "_" + handle.id

    fun getBoolean(key: String): Boolean = preferences.getBoolean(getKey(key), false)
}
