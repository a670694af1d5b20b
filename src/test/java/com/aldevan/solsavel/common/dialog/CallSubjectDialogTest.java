package com.aldevan.solsavel.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telecom.TelecomManager;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
public class CallSubjectDialogTest {

    /** Job 45: the typed subject goes with the call placed to the number, and joins the history. */
    @Test
    public void sendPlacesTheCallWithItsSubject() {
        try (ActivityController<CallSubjectDialog> screen = open()) {
            CallSubjectDialog dialog = screen.get();
            dialog.callSubjectView.setText("Lunch at one?");
            dialog.findViewById(R.id.call_subject_send).performClick();

            ShadowTelecomManager.OutgoingCallRecord call = shadowOf(dialog.getSystemService(TelecomManager.class)).getOnlyOutgoingCall();
            assertEquals("tel:%2B15550123", call.address.toString());
            assertEquals("Lunch at one?", call.extras.getString(TelecomManager.EXTRA_CALL_SUBJECT));
            assertEquals(List.of("Lunch at one?"), dialog.subjectHistory);
            assertTrue(dialog.isFinishing());
        }
    }

    /** Job 45 rule: a subject holds at most 16 characters, and the history keeps the five latest. */
    @Test
    public void subjectLimitAndHistoryOfFive() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SharedPreferences.Editor edit = prefs.edit().putInt("subject_history_count", 5);
        for (int i = 0; i < 5; i++) edit.putString("subject_history_item" + i, "s" + i);
        edit.commit();

        try (ActivityController<CallSubjectDialog> screen = open()) {
            CallSubjectDialog dialog = screen.get();
            dialog.callSubjectView.setText("Running twenty minutes late");
            assertEquals("Running twenty m", dialog.callSubjectView.getText().toString());
            assertEquals("0 characters left", ((TextView) dialog.findViewById(R.id.call_subject_limit)).getText().toString());
            dialog.findViewById(R.id.call_subject_send).performClick();
        }
        assertEquals(5, prefs.getInt("subject_history_count", 0));
        assertEquals("s1", prefs.getString("subject_history_item0", null));
        assertEquals("Running twenty m", prefs.getString("subject_history_item4", null));
    }

    private static ActivityController<CallSubjectDialog> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallSubjectDialog.class)
                .putExtra(CallSubjectDialog.ARG_NUMBER, "+15550123");
        return Robolectric.buildActivity(CallSubjectDialog.class, intent).setup();
    }
}
