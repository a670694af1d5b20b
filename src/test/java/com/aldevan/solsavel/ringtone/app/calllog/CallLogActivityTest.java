package com.aldevan.solsavel.ringtone.app.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.common.dialog.CallSubjectDialog;
import com.aldevan.solsavel.incallui.FakeTelecom;
import com.aldevan.solsavel.incallui.spam.SpamNotificationActivityTest;
import com.aldevan.solsavel.ringtone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.missedcall.CallLogFragment;
import com.aldevan.solsavel.ringtone.calldetails.CallDetailsActivity;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CallLogActivityTest {
    private ActivityController<CallLogActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.close();
    }

    /** Job 42: the call log lists every call in the first tab and only the missed ones in the second. */
    @Test
    public void tabsListAllAndMissedCalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        screen = Robolectric.buildActivity(CallLogActivity.class).setup();
        CallLogFragment all = tab(-1);
        CallLogFragment missed = tab(CallLog.Calls.MISSED_TYPE);
        TestHelper.idleUntil(() -> all.adapter.getItemCount() == 3 && missed.adapter.getItemCount() == 1);

        assertEquals(List.of("Asha Rao", "+15550111", "Ravi Kumar"), names(all));
        assertEquals(List.of("+15550111"), names(missed));
        assertEquals(View.GONE, missed.emptyView.getVisibility());
    }

    /** Job 42: tapping a row expands it with its actions, readable on the row; its call-details action opens the details of the row's number. */
    @Test
    public void tappedRowOffersCallDetails() throws Exception {
        View row = firstRowOfAllCalls();
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.call_log_actions).getVisibility());
        // the actions read on the white row (not white themselves)
        for (int id : new int[]{R.id.call_log_call_button, R.id.call_log_details_button, R.id.call_log_note_button,
                R.id.call_log_block_button, R.id.call_log_not_spam_button}) {
            assertNotEquals(Color.WHITE, ((TextView) row.findViewById(id)).getCurrentTextColor());
        }

        row.findViewById(R.id.call_log_details_button).performClick();
        Intent details = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CallDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("+15550100", details.getStringExtra(CallDetailsActivity.EXTRA_NUMBER));
    }

    /** Job 45: an expanded row's "call with a note" opens the subject dialog for its number, which places the call with the subject. */
    @Test
    public void callWithANoteFromARow() throws Exception {
        View row = firstRowOfAllCalls();
        row.performClick();
        row.findViewById(R.id.call_log_note_button).performClick();
        Intent note = shadowOf(screen.get()).getNextStartedActivity();
        try (ActivityController<CallSubjectDialog> dialog = Robolectric.buildActivity(CallSubjectDialog.class, note).setup()) {
            dialog.get().callSubjectView.setText("Lunch?");
            dialog.get().findViewById(R.id.call_subject_send).performClick();
            ShadowTelecomManager.OutgoingCallRecord call = shadowOf(dialog.get().getSystemService(TelecomManager.class)).getOnlyOutgoingCall();
            assertEquals("+15550100", call.address.getSchemeSpecificPart());
            assertEquals("Lunch?", call.extras.getString(TelecomManager.EXTRA_CALL_SUBJECT));
        }
    }

    /** Job 43: an expanded row's "block / report spam" asks first; confirming puts the number on the device's blocked list. */
    @Test
    public void blockAndReportFromARow() throws Exception {
        SpamNotificationActivityTest.Blocked blocked = Robolectric.setupContentProvider(SpamNotificationActivityTest.Blocked.class, BlockedNumberContract.AUTHORITY);
        View row = firstRowOfAllCalls();
        row.performClick();
        row.findViewById(R.id.call_log_block_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("BlockReportSpamDialog");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHelper.idleUntil(() -> !blocked.numbers.isEmpty());
        assertEquals(List.of("+15550100"), blocked.numbers);
    }

    /** Job 42: a ringing call that telecom ends as missed tells the missed-call receiver to update the badge. */
    @Test
    public void missedCallUpdatesTheMissedCallBadge() {
        FakeTelecom telecom = new FakeTelecom();
        Call call = telecom.addCall("+15550123", Call.STATE_RINGING, 0);
        ParcelableCall missed = new ParcelableCall.ParcelableCallBuilder().setId("call-+15550123").setState(Call.STATE_DISCONNECTED)
                .setHandle(Uri.fromParts("tel", "+15550123", null)).setDisconnectCause(new DisconnectCause(DisconnectCause.MISSED))
                .setChildCallIds(List.of()).setConferenceableCallIds(List.of()).createParcelableCall();
        ReflectionHelpers.callInstanceMethod(call, "internalUpdate", ClassParameter.from(ParcelableCall.class, missed),
                ClassParameter.from(java.util.Map.class, new java.util.HashMap<String, Call>()));
        telecom.close();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(sent ->
                MissedCallNotificationReceiver.ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS.equals(sent.getAction())));
    }

    /** The call history with the phone's three calls: the first row of its "all" tab, laid out. */
    public View firstRowOfAllCalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        screen = Robolectric.buildActivity(CallLogActivity.class).setup();
        CallLogFragment all = tab(-1);
        TestHelper.idleUntil(() -> all.adapter.getItemCount() == 3);
        names(all);
        return all.recyclerView.getChildAt(0);
    }

    /** Job 42 rule: without the call-log permission the list stays empty and its button opens the app's settings. */
    @Test
    public void withoutPermissionTheButtonOpensSettings() {
        screen = Robolectric.buildActivity(CallLogActivity.class).setup();
        CallLogFragment all = tab(-1);
        View button = all.getView().findViewById(R.id.call_log_permission_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, all.emptyView.getVisibility());

        button.performClick();
        Intent settings = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + screen.get().getPackageName(), settings.getDataString());
    }

    private CallLogFragment tab(int filter) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CallLogFragment && ((CallLogFragment) f).callTypeFilter == filter) return (CallLogFragment) f;
        }
        throw new AssertionError("no tab for " + filter);
    }

    private static List<String> names(CallLogFragment tab) {
        RecyclerView list = tab.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.call_log_name)).getText().toString());
        }
        return names;
    }

    /** The phone's call log: three calls, newest first; a "type = ?" selection keeps one type. */
    public static class Calls extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER,
                    CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.COUNTRY_ISO});
            Object[][] calls = {
                    {3, "+15550100", "Asha Rao", CallLog.Calls.INCOMING_TYPE, 3000L, "US"},
                    {2, "+15550111", null, CallLog.Calls.MISSED_TYPE, 2000L, "US"},
                    {1, "+15550122", "Ravi Kumar", CallLog.Calls.OUTGOING_TYPE, 1000L, "US"}};
            for (Object[] call : calls) {
                if (selection == null || String.valueOf(call[3]).equals(args[0])) cursor.addRow(call);
            }
            return cursor;
        }
    }
}
