/*
 * Network callback for one phone account. When a network becomes available, it hands the receiver,
 * the network and the base class's response handler to a BackgroundTask run off the calling
 * thread. The constructor gives the base an OtpResponseHandler built from the same context and
 * account handle.
 */
package voicemail.network;

import android.content.Context;
import android.net.Network;
import android.telecom.PhoneAccountHandle;

import com.aldevan.solsavel.voicemail.impl.fetch.FetchVoicemailReceiver;

import network.BaseNetworkCallback;

import java.util.concurrent.Executors;

import otp.OtpResponseHandler;

import tasks.BackgroundTask;

public final class VoicemailNetworkCallback extends BaseNetworkCallback {
    public final FetchVoicemailReceiver receiver;

    public VoicemailNetworkCallback(FetchVoicemailReceiver fetchVoicemailReceiver, Context paramContext, PhoneAccountHandle paramPhoneAccountHandle) {
        super(paramContext, paramPhoneAccountHandle, new OtpResponseHandler(paramContext, paramPhoneAccountHandle));
        this.receiver = fetchVoicemailReceiver;
    }
    
    /**
     * The base handling runs first. Each call then starts the task on a newly created cached
     * thread pool rather than a shared one.
     */
    public final void onAvailable(Network paramNetwork) {
        super.onAvailable(paramNetwork);
        Executors.newCachedThreadPool().execute(new BackgroundTask(this.receiver, paramNetwork, this.responseHandler, 5));
    }
}
