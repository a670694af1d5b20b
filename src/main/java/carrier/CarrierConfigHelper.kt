package carrier

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.os.PersistableBundle
import android.telecom.PhoneAccountHandle
import android.telephony.CarrierConfigManager
import android.telephony.TelephonyManager
import app.voicemail.sms.DeactivateByTimeSms
import app.voicemail.sms.VisualVoicemailSmsSender

/**
 * The carrier's visual voicemail configuration for one phone account, read from the carrier
 * config of the account's subscription. The first commit names it carrier.CarrierConfigHelper
 * and, in app/util3/AppUtils.kt, app.missedcall.BannerHolder.
 */
class CarrierConfigHelper(val context: Context, val phoneAccountHandle: PhoneAccountHandle?) {

    private val carrierConfig: PersistableBundle? = phoneAccountHandle?.let { handle ->
        val telephony = context.getSystemService(TelephonyManager::class.java)?.createForPhoneAccountHandle(handle)
        telephony?.let { context.getSystemService(CarrierConfigManager::class.java)?.getConfigForSubId(it.subscriptionId) }
    }

    /** Valid when the carrier names a visual voicemail type. */
    fun isValid(): Boolean = getValue(null, CarrierConfigManager.KEY_VVM_TYPE_STRING) != null

    /**
     * Whether the carrier needs cellular data for visual voicemail: then a lost notification
     * channel also leaves the data channel waiting for a cellular connection.
     */
    fun isEnabled(): Boolean = getValue(false, CarrierConfigManager.KEY_VVM_CELLULAR_DATA_REQUIRED_BOOL) as Boolean

    /** The carrier's value for key, or defaultValue when it sets none. */
    fun getValue(defaultValue: Any?, key: String): Any? {
        val config = carrierConfig ?: return defaultValue
        @Suppress("DEPRECATION")
        return if (config.containsKey(key)) config.get(key) else defaultValue
    }

    /** The carrier's visual voicemail protocol, or null when the carrier names no type. */
    val protocol: VoicemailProtocol?
        get() = if (isValid()) VoicemailProtocol() else null

    /** Visual voicemail starts enabled unless the carrier ships its own voicemail app. */
    fun isEnabledByDefault(): Boolean =
            (getValue(null, CarrierConfigManager.KEY_CARRIER_VVM_PACKAGE_NAME_STRING) as String?).isNullOrEmpty()

    /** In legacy mode the carrier keeps its own SMS filter: the app leaves it alone. */
    fun isLegacyModeEnabled(): Boolean = getValue(false, CarrierConfigManager.KEY_VVM_LEGACY_MODE_ENABLED_BOOL) as Boolean
}

/**
 * The carrier's visual voicemail protocol: activation and deactivation are OMTP messages
 * (client type 15), sent as visual voicemail SMS to the carrier's voicemail number and data port.
 */
open class VoicemailProtocol {

    /** Asks the carrier to start visual voicemail for the helper's account: it answers with a STATUS SMS. */
    open fun startActivation(helper: CarrierConfigHelper) {
        sender(helper)?.sendSms("Activate:dt=15")
    }

    /** Asks the carrier to stop visual voicemail for the helper's account. */
    open fun startDeactivation(helper: CarrierConfigHelper) {
        sender(helper)?.deactivate()
    }

    /** The sender to the carrier's number, or null when the carrier names none. */
    protected fun sender(helper: CarrierConfigHelper): VisualVoicemailSmsSender? {
        val destination = helper.getValue(null, CarrierConfigManager.KEY_VVM_DESTINATION_NUMBER_STRING) as String?
        val handle = helper.phoneAccountHandle
        if (destination.isNullOrEmpty() || handle == null) {
            return null
        }
        val port = helper.getValue(0, CarrierConfigManager.KEY_VVM_PORT_NUMBER_INT) as Int
        return DeactivateByTimeSms(helper.context, handle, port.toShort(), destination, 0)
    }
}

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

/**
 * The visual voicemail settings of one phone account. Keys are stored as
 * "visual_voicemail_<key>_<account id>", the form the disable path writes
 * ("visual_voicemail_is_enabled_" + id).
 */
class VoicemailPreferences(context: Context, handle: PhoneAccountHandle) :
        AccountPreferences(context, handle, "visual_voicemail_")

/** The phone accounts whose visual voicemail is activated, kept as a set in the default preferences. */
object VoicemailAccounts {

    private const val KEY_ACTIVATED = "visual_voicemail_activated_accounts"

    @JvmStatic
    fun addAccount(context: Context, handle: PhoneAccountHandle) = change(context) { it.add(handle.id) }

    @JvmStatic
    fun removeAccount(context: Context, handle: PhoneAccountHandle) = change(context) { it.remove(handle.id) }

    /** Applies [edit] to the set of activated account ids and stores the set when it changed. */
    @Suppress("DEPRECATION")
    private fun change(context: Context, edit: (HashSet<String>) -> Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val accounts = HashSet(preferences.getStringSet(KEY_ACTIVATED, emptySet()) ?: emptySet())
        if (edit(accounts)) {
            preferences.edit().putStringSet(KEY_ACTIVATED, accounts).apply()
        }
    }
}

/** The platform's visual voicemail classes, looked up by name (they are absent on older releases). */
object VoicemailClasses {

    @JvmStatic
    fun getSmsFilterSettingsClass(): Class<*> = Class.forName("android.telephony.VisualVoicemailSmsFilterSettings")

    @JvmStatic
    fun getVoicemailServiceClass(): Class<*> = Class.forName("android.telephony.VisualVoicemailService")
}
