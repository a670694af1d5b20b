package app.telecom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimulatorConnectionTest {

    /** Job 48: a ringing test call answered, held, resumed and hung up goes through the matching states. */
    @Test
    public void answerHoldUnholdDisconnect() {
        SimulatorConnection call = new SimulatorConnection();
        call.setRinging();
        call.onAnswer();
        assertEquals(Connection.STATE_ACTIVE, call.getState());
        call.onHold();
        assertEquals(Connection.STATE_HOLDING, call.getState());
        call.onUnhold();
        assertEquals(Connection.STATE_ACTIVE, call.getState());
        call.onDisconnect();
        assertEquals(Connection.STATE_DISCONNECTED, call.getState());
        assertEquals(DisconnectCause.LOCAL, call.getDisconnectCause().getCode());
    }

    /** Job 48 rule: a rejected ringing call ends as rejected, not as a local hang-up. */
    @Test
    public void rejectEndsAsRejected() {
        SimulatorConnection call = new SimulatorConnection();
        call.setRinging();
        call.onReject();
        assertEquals(Connection.STATE_DISCONNECTED, call.getState());
        assertEquals(DisconnectCause.REJECTED, call.getDisconnectCause().getCode());
    }

    /** Job 48: telecom finds the app's connection service and gets a ringing test call from it, which answering makes active. */
    @Test
    public void telecomGetsTheTestCallFromTheService() {
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent("android.telecom.ConnectionService").setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        assertEquals(SimulatorConnectionService.class.getName(), services.get(0).serviceInfo.name);

        SimulatorConnectionService service = Robolectric.setupService(SimulatorConnectionService.class);
        Connection call = service.onCreateIncomingConnection(null, new ConnectionRequest(null, Uri.parse("tel:5550100"), null));
        assertEquals(Connection.STATE_RINGING, call.getState());
        assertEquals("5550100", call.getAddress().getSchemeSpecificPart());
        call.onAnswer();
        assertEquals(Connection.STATE_ACTIVE, call.getState());
    }
}
