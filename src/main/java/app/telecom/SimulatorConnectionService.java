package app.telecom;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

/**
 * The telecom test connection's host: telecom binds it and asks for a connection for each test
 * call; each one is a SimulatorConnection that answers, rejects, holds and hangs up.
 */
public class SimulatorConnectionService extends ConnectionService {
    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        SimulatorConnection connection = newConnection(request);
        connection.setRinging();
        return connection;
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        SimulatorConnection connection = newConnection(request);
        connection.setDialing();
        return connection;
    }

    private static SimulatorConnection newConnection(ConnectionRequest request) {
        SimulatorConnection connection = new SimulatorConnection();
        connection.setAddress(request.getAddress(), TelecomManager.PRESENTATION_ALLOWED);
        connection.setConnectionCapabilities(Connection.CAPABILITY_HOLD | Connection.CAPABILITY_SUPPORT_HOLD | Connection.CAPABILITY_MUTE);
        return connection;
    }
}
