package app.incallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.incallui.FakeTelecom;
import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.incallui.ManageConferenceActivity;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

import java.util.List;

import app.actions2.CallerInfoQueryHandlerTest;
import app.actions2.ConferenceManagerFragment;
import backend.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InCallScreenFragmentTest {
    /** The home (opened by "add call") asks the back end on start: the replacement server answers. */
    @Rule
    public final ServerRule server = new ServerRule();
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

    /** Job 37: a call with a saved contact shows the contact's name. */
    @Test
    public void aContactsCallShowsTheirName() {
        Robolectric.setupContentProvider(CallerInfoQueryHandlerTest.Contacts.class, ContactsContract.AUTHORITY);
        assertEquals("Asha Rao", screenFor(Call.STATE_ACTIVE, 0).nameView.getText().toString());
    }

    /** Jobs 36, 47: add call, merge, swap and video show for a call that can do them; each tap reaches telecom, and add call opens the home's dialpad. */
    @Test
    public void addMergeSwapAndVideoButtons() {
        telecom = new FakeTelecom();
        shadowOf(telecom.service.get()).setCanAddCall(true);
        View view = screenFor(Call.STATE_ACTIVE, Call.Details.CAPABILITY_MERGE_CONFERENCE | Call.Details.CAPABILITY_SWAP_CONFERENCE).getView();
        for (int id : new int[]{R.id.incall_add_call, R.id.incall_merge, R.id.incall_swap, R.id.incall_video}) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        view.findViewById(R.id.incall_merge).performClick();
        view.findViewById(R.id.incall_swap).performClick();
        view.findViewById(R.id.incall_video).performClick();
        assertEquals(List.of("mergeConference call-+15550123", "swapConference call-+15550123"), telecom.requests);

        assertTrue(view.findViewById(R.id.incall_add_call).isEnabled());
        view.findViewById(R.id.incall_add_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getBooleanExtra("add_call_mode", false));
        assertTrue(telecom.service.get().getCallAudioState().isMuted());

        // Job 47: the home answers DIAL, with and without a number (as the dialer role asks), and opens its dialpad with it
        for (Intent intent : new Intent[]{dial, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550199"))}) {
            assertEquals(DialtactsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
            try (ActivityController<DialtactsActivity> home = Robolectric.buildActivity(DialtactsActivity.class, intent).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(home.get().isDialpadShown);
                assertEquals(intent == dial ? "" : "5550199", ((TextView) home.get().findViewById(R.id.digits)).getText().toString());
            }
        }
    }

    /** Job 36: a conference call is named as one and offers its manager, which lists the three members. */
    @Test
    public void aConferenceOpensItsManager() {
        telecom = new FakeTelecom();
        telecom.addConference("+15550123", "+15550199", "+15550142");
        InCallScreenFragment fragment = open();
        assertEquals("Conference call", fragment.nameView.getText().toString());
        fragment.manageConferenceButton.performClick();
        Intent manage = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ManageConferenceActivity.class.getName(), manage.getComponent().getClassName());
        try (ActivityController<ManageConferenceActivity> manager = Robolectric.buildActivity(ManageConferenceActivity.class, manage).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ConferenceManagerFragment list = (ConferenceManagerFragment) manager.get().getSupportFragmentManager()
                    .findFragmentByTag("ConferenceManagerFragment");
            assertEquals(3, list.participantList.getAdapter().getCount());
        }
    }

    private InCallScreenFragment screenFor(int state, int capabilities) {
        if (telecom == null) telecom = new FakeTelecom();
        telecom.addCall("+15550123", state, capabilities);
        return open();
    }

    private InCallScreenFragment open() {
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(InCallActivity.class, shown).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (InCallScreenFragment) screen.get().getSupportFragmentManager().findFragmentByTag(InCallActivity.TAG_IN_CALL);
    }
}
