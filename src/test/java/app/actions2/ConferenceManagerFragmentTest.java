package app.actions2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListAdapter;

import com.aldevan.solsavel.incallui.FakeTelecom;
import com.aldevan.solsavel.incallui.ManageConferenceActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConferenceManagerFragmentTest {
    private FakeTelecom telecom;

    @After
    public void stop() {
        if (telecom != null) telecom.close();
    }

    /** Job 36: the conference screen lists the conference's participants, by contact name where there is one. */
    @Test
    public void participantsAreListedByName() {
        Robolectric.setupContentProvider(CallerInfoQueryHandlerTest.Contacts.class, ContactsContract.AUTHORITY);
        telecom = new FakeTelecom();
        telecom.addConference("+15550123", "+15550199");
        try (ActivityController<ManageConferenceActivity> screen = Robolectric.buildActivity(ManageConferenceActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ConferenceManagerFragment list = (ConferenceManagerFragment) screen.get().getSupportFragmentManager()
                    .findFragmentByTag("ConferenceManagerFragment");
            ListAdapter rows = list.participantList.getAdapter();
            List<Object> shown = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) shown.add(rows.getItem(i));
            assertEquals(List.of("Asha Rao", "+15550199"), shown);
        }
    }
}
