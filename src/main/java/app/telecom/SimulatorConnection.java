/*
 * Telecom connection that logs each callback and moves to the matching state: answering or
 * unholding makes it active, holding puts it on hold, and rejecting or disconnecting marks it
 * disconnected.
 */
package app.telecom;

import android.telecom.Connection;
import android.telecom.DisconnectCause;

import app.logging.Log2;

public final class SimulatorConnection extends Connection {
    @Override // android.telecom.Connection
    public final void onAnswer() {
        Log2.logEntry("SimulatorConnection.onAnswer");
        setActive();
    }

    @Override // android.telecom.Connection
    public final void onDisconnect() {
        Log2.logEntry("SimulatorConnection.onDisconnect");
        // Cause 2 is DisconnectCause.LOCAL, and destroy follows so the connection is released
        // after the state change.
        setDisconnected(new DisconnectCause(2));
        destroy();
    }

    @Override // android.telecom.Connection
    public final void onHold() {
        Log2.logEntry("SimulatorConnection.onHold");
        setOnHold();
    }

    @Override // android.telecom.Connection
    public final void onReject() {
        Log2.logEntry("SimulatorConnection.onReject");
        // Cause 6 is DisconnectCause.REJECTED; unlike onDisconnect, no destroy call follows.
        setDisconnected(new DisconnectCause(6));
    }

    @Override // android.telecom.Connection
    public final void onUnhold() {
        Log2.logEntry("SimulatorConnection.onUnhold");
        setActive();
    }
}
