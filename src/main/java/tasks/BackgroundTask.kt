package tasks

import android.net.Network
import android.provider.VoicemailContract
import com.aldevan.solsavel.voicemail.impl.fetch.FetchVoicemailReceiver
import otp.OtpResponseHandler

/**
 * Runs a voicemail fetch once its network is there: tries [receiver]'s download up to [retries]
 * times, then releases the network. When every try fails, the voicemail status records that the
 * data channel could not fetch.
 */
class BackgroundTask(
    private val receiver: FetchVoicemailReceiver,
    private val network: Network,
    private val status: OtpResponseHandler,
    private val retries: Int
) : Runnable {
    override fun run() {
        try {
            repeat(retries) {
                if (receiver.fetchVoicemail(network)) return
            }
            status.setDataChannelState(VoicemailContract.Status.DATA_CHANNEL_STATE_COMMUNICATION_ERROR).apply()
        } finally {
            receiver.networkCallback?.releaseNetwork()
        }
    }
}
