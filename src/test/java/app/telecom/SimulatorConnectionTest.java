package app.telecom;

import static org.junit.Assert.assertEquals;

import android.telecom.Connection;
import android.telecom.DisconnectCause;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
