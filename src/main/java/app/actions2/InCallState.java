package app.actions2;

/** The in-call screens' overall state, from the calls in progress. */
public enum InCallState {
    NO_CALLS,
    INCOMING,
    INCALL,
    WAITING_FOR_ACCOUNT,
    PENDING_OUTGOING,
    OUTGOING;

    public boolean isIncoming() {
        return this == INCOMING;
    }

    public boolean isConnectingOrConnected() {
        return this == INCOMING || this == OUTGOING || this == INCALL;
    }
}
