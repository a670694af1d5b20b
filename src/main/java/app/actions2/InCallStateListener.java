package app.actions2;

import call.CallManager;

/** Told when the in-call state changes (no calls, incoming, outgoing, in a call). */
public interface InCallStateListener {
    void onCallStateChanged(InCallState oldState, InCallState newState, CallManager callManager);
}
