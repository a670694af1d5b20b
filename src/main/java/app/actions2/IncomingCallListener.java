package app.actions2;

import call.Call2;

/** Told when a call starts ringing, with the state change it caused. */
public interface IncomingCallListener {
    void onStateChangedForCall(InCallState oldState, InCallState newState, Call2 call);
}
