package com.aldevan.solsavel.incallui.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.telecom.Call;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.aldevan.solsavel.incallui.FakeTelecom;

import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class SpamNotificationActivityTest {
    private Blocked blocked;

    @Before
    public void blockedNumbers() {
        blocked = Robolectric.setupContentProvider(Blocked.class, BlockedNumberContract.AUTHORITY);
    }

    /** Job 43: "block / report spam" asks first; confirming puts the number on the device's blocked list. */
    @Test
    public void confirmingTheDialogBlocksTheNumber() {
        try (ActivityController<SpamNotificationActivity> screen = open(SpamNotificationActivity.ACTION_MARK_NUMBER_AS_SPAM)) {
            DialogFragment ask = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("BlockReportSpamDialog");
            ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("+15550123"), blocked.numbers);
            assertTrue(screen.get().isFinishing());
        }
    }

    /** Job 43 rule: "not spam" takes the number off the blocked list without asking. */
    @Test
    public void notSpamUnblocksTheNumber() {
        blocked.numbers.add("+15550123");
        try (ActivityController<SpamNotificationActivity> screen = open(SpamNotificationActivity.ACTION_MARK_NUMBER_AS_NOT_SPAM)) {
            assertEquals(List.of(), blocked.numbers);
            assertTrue(screen.get().isFinishing());
        }
    }

    /** Job 43: the end of a call from a number not in the contacts posts a notification whose "block / report spam" opens this screen for the number, which clears it. */
    @Test
    public void theEndOfAnUnknownCallOffersToReportIt() throws Exception {
        FakeTelecom telecom = new FakeTelecom();
        telecom.addCall("+15550123", Call.STATE_ACTIVE, 0);
        telecom.close();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestHelper.idleUntil(() -> shadowOf(manager).getNotification("+15550123", SpamNotifier.NOTIFICATION_ID) != null);
        Notification posted = shadowOf(manager).getNotification("+15550123", SpamNotifier.NOTIFICATION_ID);
        posted.actions[0].actionIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpamNotificationActivity.ACTION_MARK_NUMBER_AS_SPAM, started.getAction());
        assertEquals("+15550123", started.getStringExtra(SpamNotificationActivity.EXTRA_NUMBER));

        try (ActivityController<SpamNotificationActivity> screen = Robolectric.buildActivity(SpamNotificationActivity.class, started).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("BlockReportSpamDialog"));
            assertNull(shadowOf(manager).getNotification("+15550123", SpamNotifier.NOTIFICATION_ID));
        }
    }

    private static ActivityController<SpamNotificationActivity> open(String action) {
        ActivityController<SpamNotificationActivity> screen = Robolectric.buildActivity(SpamNotificationActivity.class,
                SpamNotificationActivity.createIntent(RuntimeEnvironment.getApplication(), action, "+15550123", true, "spam", 7)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The device's blocked-number list, by original number. */
    public static class Blocked extends TestHelper.QueryProvider {
        public final List<String> numbers = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            numbers.add(values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
            return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, numbers.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return numbers.remove(args[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(new String[]{BlockedNumbers.COLUMN_ID});
        }
    }
}
