package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.provider.VoicemailContract;
import android.telecom.PhoneAccountHandle;

import app.logging.Log2;
import otp.OtpResponseHandler;

/**
 * Asks for a mobile-data network for visual voicemail work (fetch, PIN change). When none comes
 * within the wait, the voicemail status records that no connection was possible.
 */
public class BaseNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final int NETWORK_WAIT_MS = 60_000;

    public final Context context;
    public final PhoneAccountHandle phoneAccountHandle;
    public final OtpResponseHandler status;
    public final OtpResponseHandler responseHandler;
    public boolean resultReceived;

    public BaseNetworkCallback(Context context, PhoneAccountHandle phoneAccountHandle, OtpResponseHandler status) {
        this.context = context;
        this.phoneAccountHandle = phoneAccountHandle;
        this.status = status;
        this.responseHandler = status;
    }

    public void requestNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            cm.requestNetwork(request, this, NETWORK_WAIT_MS);
        } catch (RuntimeException e) {
            onFailed("request refused: " + e.getMessage());
        }
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        resultReceived = true;
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        resultReceived = true;
        onFailed("timeout");
    }

    /** No network: the voicemail status says so. */
    public void onFailed(String reason) {
        Log2.e("BaseNetworkCallback.onFailed", reason);
        status.setDataChannelState(VoicemailContract.Status.DATA_CHANNEL_STATE_NO_CONNECTION_CELLULAR_REQUIRED).apply();
        releaseNetwork();
    }

    public void releaseNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            cm.unregisterNetworkCallback(this);
        } catch (IllegalArgumentException e) {
            // Not registered (already released).
        }
    }
}
