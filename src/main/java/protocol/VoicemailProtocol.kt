package protocol

import android.telephony.CarrierConfigManager
import android.telephony.SmsManager
import carrier.CarrierConfigHelper

/**
 * The carrier's visual voicemail protocol: activation and deactivation are text messages to the
 * carrier's voicemail number (to its data port when the carrier names one).
 */
open class VoicemailProtocol {

    /** Asks the carrier to stop visual voicemail for the helper's account. */
    open fun startDeactivation(helper: CarrierConfigHelper) {
        sendRequest(helper, "DEACTIVATE")
    }

    protected fun sendRequest(helper: CarrierConfigHelper, text: String) {
        val destination = helper.getValue(null, CarrierConfigManager.KEY_VVM_DESTINATION_NUMBER_STRING) as String?
        if (destination.isNullOrEmpty()) {
            return
        }
        val port = helper.getValue(0, CarrierConfigManager.KEY_VVM_PORT_NUMBER_INT) as Int
        val smsManager = helper.context.getSystemService(SmsManager::class.java) ?: return
        if (port == 0) {
            smsManager.sendTextMessage(destination, null, text, null, null)
        } else {
            smsManager.sendDataMessage(destination, null, port.toShort(), text.toByteArray(), null, null)
        }
    }
}
