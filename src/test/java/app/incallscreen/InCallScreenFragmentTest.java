package app.incallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;

import com.aldevan.solsavel.incallui.FakeTelecom;
import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.ringtone.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InCallScreenFragmentTest {
    private FakeTelecom telecom;
    private ActivityController<InCallActivity> screen;

    @After
    public void stop() {
        if (screen != null) screen.close();
        if (telecom != null) telecom.close();
    }

    /** Job 36: a call under way shows its buttons; hold and mute go to telecom, end call disconnects. */
    @Test
    public void callButtonsReachTheCall() {
        InCallScreenFragment buttons = screenFor(Call.STATE_ACTIVE,
                Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD | Call.Details.CAPABILITY_MUTE);
        View view = buttons.getView();
        assertEquals("+15550123", buttons.nameView.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.incall_hold).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.incall_mute).getVisibility());

        view.findViewById(R.id.incall_hold).performClick();
        view.findViewById(R.id.incall_mute).performClick();
        view.findViewById(R.id.incall_end_call).performClick();
        assertEquals(List.of("holdCall call-+15550123", "disconnectCall call-+15550123"), telecom.requests);
        assertTrue(telecom.service.get().getCallAudioState().isMuted());
    }

    /** Job 36 rule: a call that can't be held or muted shows no hold or mute button. */
    @Test
    public void buttonsFollowTheCallsCapabilities() {
        View view = screenFor(Call.STATE_ACTIVE, 0).getView();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.incall_hold).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.incall_mute).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.incall_dialpad).getVisibility());
    }

    /** Job 36 rule: a call on hold is still the screen's call: speaker works and end call disconnects it. */
    @Test
    public void aHeldCallCanBeEnded() {
        View view = screenFor(Call.STATE_HOLDING, Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD).getView();
        view.findViewById(R.id.incall_speaker).performClick();
        view.findViewById(R.id.incall_end_call).performClick();
        assertEquals("disconnectCall call-+15550123", telecom.requests.get(telecom.requests.size() - 1));
        assertEquals(CallAudioState.ROUTE_SPEAKER, telecom.service.get().getCallAudioState().getRoute());
    }

    private InCallScreenFragment screenFor(int state, int capabilities) {
        telecom = new FakeTelecom();
        telecom.addCall("+15550123", state, capabilities);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(InCallActivity.class, shown).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (InCallScreenFragment) screen.get().getSupportFragmentManager().findFragmentByTag(InCallActivity.TAG_IN_CALL);
    }
}
