package com.aldevan.solsavel.incallui.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;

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
