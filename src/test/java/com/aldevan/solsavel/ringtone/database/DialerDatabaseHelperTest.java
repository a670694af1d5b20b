package com.aldevan.solsavel.ringtone.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class DialerDatabaseHelperTest {
    private DialerDatabaseHelper helper;

    @Before
    public void open() {
        helper = new DialerDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void videoAssignedToContactsIsTheirsAndRingsForTheirNumber() {
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        helper.insertSolsaVel("/videos/rain.mp4", "v1", "11,12,", "");
        helper.videoToAllContacts("/videos/sea.mp4", "v2");

        assertArrayEquals(new String[]{"11", "12"}, helper.getVideoAssignStatus("v1", "/videos/rain.mp4"));
        assertArrayEquals(new String[]{"12"}, helper.getcontactwithoutAssigned(new String[]{"11"}));
        assertEquals("/videos/rain.mp4", helper.getAnswerVideoURLFromNumber(OneContact.NUMBER));
        assertEquals("/videos/sea.mp4", helper.getAnswerVideoURLFromNumber("+15550199"));
    }

    @Test
    public void editingAContactListReplacesItAndAnEmptyOneRemovesTheVideo() {
        helper.insertSolsaVel("/videos/rain.mp4", "v1", "11,12,", "");
        helper.insertSolsaVel("/videos/rain.mp4", "v1", "12,", "");
        assertArrayEquals(new String[]{"12"}, helper.getVideoAssignStatus("v1", null));
        assertEquals(1, helper.getAllAssignedVideos().size());

        helper.deleteSolsaVel("/videos/rain.mp4", "v1", "");
        assertArrayEquals(new String[]{""}, helper.getVideoAssignStatus("v1", null));
    }

    @Test
    public void videoForAllContactsIsMarkedDefaultAndRingsForUnknownNumbers() {
        assertNull(helper.getAnswerVideoURLFromNumber("+15550100"));
        helper.videoToAllContacts("/videos/sea.mp4", "v2");
        assertArrayEquals(new String[]{"DEFAULT"}, helper.getVideoAssignStatus("v2", null));
        assertEquals("/videos/sea.mp4", helper.getAnswerVideoURLFromNumber("+15550100"));
    }

    /** The phone's contacts, holding contact 11 with one number. */
    public static class OneContact extends TestHelper.QueryProvider {
        static final String NUMBER = "+15550123";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup._ID});
            if (NUMBER.equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"11"});
            }
            return cursor;
        }
    }
}
