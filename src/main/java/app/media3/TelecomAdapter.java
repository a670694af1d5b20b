package app.media3;

import android.telecom.Call;
import android.telecom.InCallService;
import java.util.List;

import app.logging.Log2;
import call.Call2;
import call.CallManager;

/**
 * The in-call UI's way to the telecom framework: holds the bound InCallService (set by the
 * in-call service when telecom binds it) and sends mute, audio route, merge, swap and post-dial
 * requests to it or to the telecom call of a call id.
 */
public final class TelecomAdapter {
    private static TelecomAdapter instance;

    public InCallService inCallService;

    private TelecomAdapter() {
    }

    public static TelecomAdapter getInstance() {
        if (instance == null) {
            instance = new TelecomAdapter();
        }
        return instance;
    }

    public void mute(boolean shouldMute) {
        if (inCallService != null) {
            inCallService.setMuted(shouldMute);
        } else {
            Log2.e("TelecomAdapter.mute", "mInCallService is null");
        }
    }

    public void setAudioRoute(int route) {
        if (inCallService != null) {
            inCallService.setAudioRoute(route);
        } else {
            Log2.e("TelecomAdapter.setAudioRoute", "mInCallService is null");
        }
    }

    /** Conferences the call with the first call it can be conferenced with, or merges its conference. */
    public void merge(String callId) {
        Call call = getTelecomCallById(callId);
        if (call == null) {
            Log2.e("TelecomAdapter.merge", "call not in call list " + callId);
            return;
        }
        List<Call> conferenceable = call.getConferenceableCalls();
        if (!conferenceable.isEmpty()) {
            call.conference(conferenceable.get(0));
        } else if (call.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
            call.mergeConference();
        }
    }

    public void swap(String callId) {
        Call call = getTelecomCallById(callId);
        if (call == null) {
            Log2.e("TelecomAdapter.swap", "call not in call list " + callId);
            return;
        }
        if (call.getDetails().can(Call.Details.CAPABILITY_SWAP_CONFERENCE)) {
            call.swapConference();
        }
    }

    /** Continues (or cancels) the post-dial digits of the call, after the wait prompt. */
    public static void setState(String callId, boolean proceed) {
        Call call = getTelecomCallById(callId);
        if (call == null) {
            Log2.e("TelecomAdapter.postDialContinue", "call not in call list " + callId);
            return;
        }
        call.postDialContinue(proceed);
    }

    private static Call getTelecomCallById(String callId) {
        Call2 dialerCall = CallManager.instance.getCallById(callId);
        return dialerCall == null ? null : dialerCall.telecomCall;
    }
}
