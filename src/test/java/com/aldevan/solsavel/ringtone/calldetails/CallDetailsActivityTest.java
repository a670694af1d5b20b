package com.aldevan.solsavel.ringtone.calldetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.actions2.CallerInfoQueryHandlerTest;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CallDetailsActivityTest {

    /** Job 42: call details show the contact, each call with that number, and a footer whose "edit before call" dials it. */
    @Test
    public void detailsListTheCallsOfTheNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallerInfoQueryHandlerTest.Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        try (ActivityController<CallDetailsActivity> screen = open()) {
            RecyclerView list = laidOut(screen.get());
            assertEquals(4, list.getAdapter().getItemCount());   // header, two calls, footer
            assertEquals("Asha Rao", ((TextView) list.getChildAt(0).findViewById(R.id.contactName)).getText().toString());

            list.getChildAt(3).findViewById(R.id.footerEditBeforeCall).performClick();
            Intent dial = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.fromParts("tel", "+15550123", null), dial.getData());
        }
    }

    /** Job 42 rule: without the call-log permission no calls are listed, and a number with no contact heads the screen itself. */
    @Test
    public void withoutCallLogPermissionOnlyTheNumberShows() {
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        try (ActivityController<CallDetailsActivity> screen = open()) {
            RecyclerView list = laidOut(screen.get());
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("+15550123", ((TextView) list.getChildAt(0).findViewById(R.id.contactName)).getText().toString());
        }
    }

    private static ActivityController<CallDetailsActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallDetailsActivity.class)
                .putExtra(CallDetailsActivity.EXTRA_NUMBER, "+15550123");
        return Robolectric.buildActivity(CallDetailsActivity.class, intent).setup();
    }

    private static RecyclerView laidOut(CallDetailsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.callDetailsList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The call log: two calls with +15550123 and one with another number; "number = ?" keeps one number's calls. */
    public static class Calls extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG) != 0) {
                throw new SecurityException("no call log permission");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[][] calls = {{"+15550123", CallLog.Calls.INCOMING_TYPE, 3000L, 60L},
                    {"+15550199", CallLog.Calls.OUTGOING_TYPE, 2000L, 30L},
                    {"+15550123", CallLog.Calls.MISSED_TYPE, 1000L, 0L}};
            for (Object[] call : calls) {
                if (!call[0].equals(args[0])) continue;
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(CallLog.Calls.TYPE, call[1]);
                row.add(CallLog.Calls.FEATURES, 0);
                row.add(CallLog.Calls.DATE, call[2]);
                row.add(CallLog.Calls.DURATION, call[3]);
            }
            return cursor;
        }
    }
}
