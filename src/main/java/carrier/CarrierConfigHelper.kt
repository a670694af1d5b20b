package carrier

import android.content.Context
import android.os.PersistableBundle
import android.telecom.PhoneAccountHandle
import android.telephony.CarrierConfigManager
import android.telephony.TelephonyManager
import protocol.VoicemailProtocol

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
