package com.aldevan.solsavel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.database.Database;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class SelectContactsActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void start() throws Exception {
        TestHelper.freshDialerDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Job 11: the contacts with a number are listed; the ones ticked get the video and the server a like. */
    @Test
    public void tickedContactsGetTheVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectContactsActivity.class)
                .putExtra("filePath", "/videos/SolsaVelv1002.mp4").putExtra("uniqId", "v1002").putExtra("name", "Rainy Window")
                .putExtra("category", "Nature").putExtra("contactlist", new String[]{""}).putExtra("isLocalVideo", false);
        try (ActivityController<SelectContactsActivity> controller = Robolectric.buildActivity(SelectContactsActivity.class, intent).setup()) {
            SelectContactsActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            TestHelper.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // Ben has no number, so only Anna and Carl are offered
            assertEquals(2, list.getAdapter().getItemCount());

            ((CheckBox) list.getChildAt(1).findViewById(R.id.chSelectContact)).setChecked(true);
            activity.findViewById(R.id.txtAssign).performClick();
            TestHelper.waitFor(() -> likes("v1002") == 2 && activity.isFinishing());

            assertArrayEquals(new String[]{"13"}, Database.get(activity).getDatabaseHelper(activity)
                    .getVideoAssignStatus("v1002", "/videos/SolsaVelv1002.mp4"));
            // the catalogue's one like and this user's
            assertEquals(2, likes("v1002"));
            // back home, which says what was done
            Intent home = shadowOf(activity).getNextStartedActivity();
            try (ActivityController<DialtactsActivity> dialer = Robolectric.buildActivity(DialtactsActivity.class, home).setup()) {
                assertEquals("This video has been set for assigned contact(s)", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Job 11: a video's own contacts come ticked under "Edit"; unticking them all takes the video off them. */
    @Test
    public void untickingEveryContactRemovesTheVideo() throws Exception {
        Database.get(RuntimeEnvironment.getApplication()).getDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertSolsaVel("/videos/SolsaVelv1002.mp4", "v1002", "11,", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectContactsActivity.class)
                .putExtra("filePath", "/videos/SolsaVelv1002.mp4").putExtra("uniqId", "v1002").putExtra("name", "Rainy Window")
                .putExtra("category", "Nature").putExtra("contactlist", new String[]{"11"}).putExtra("isLocalVideo", false);
        try (ActivityController<SelectContactsActivity> controller = Robolectric.buildActivity(SelectContactsActivity.class, intent).setup()) {
            SelectContactsActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            TestHelper.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            TextView assign = activity.findViewById(R.id.txtAssign);
            assertEquals("Edit", assign.getText().toString());
            CheckBox anna = list.getChildAt(0).findViewById(R.id.chSelectContact);
            assertTrue(anna.isChecked());

            anna.setChecked(false);
            assign.performClick();
            assertEquals("Contact removed from Video", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(new String[]{""}, Database.get(activity).getDatabaseHelper(activity)
                    .getVideoAssignStatus("v1002", "/videos/SolsaVelv1002.mp4"));
        }
    }

    /** The likes the server counts for a video of the English ringtone list. */
    private static int likes(String uniqId) {
        for (VideoBean video : ApiUtils.getSolsaVelApiService().getVideoList("1.62", "YOUR_API_KEY", "JSON", "GET_VIDEOS",
                "English", "RINGTONES_VIDEOS", "device-3", 0, 10, null, null).blockingGet().body().RESPONSE) {
            if (uniqId.equals(video.uniq_id)) return Integer.parseInt(video.likes);
        }
        return -1;
    }

    /** The phone's contacts: Anna (11) and Carl (13) have numbers, Ben (12) has none. */
    public static class PhoneContacts extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            add(cursor, 11L, "Anna", 1);
            add(cursor, 12L, "Ben", 0);
            add(cursor, 13L, "Carl", 1);
            return cursor;
        }

        private static void add(MatrixCursor cursor, long id, String name, int hasNumber) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(ContactsContract.Contacts._ID, id);
            row.add(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, name);
            row.add(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, name);
            row.add(ContactsContract.Contacts.PHOTO_ID, 0L);
            row.add(ContactsContract.Contacts.LOOKUP_KEY, name.toLowerCase());
            row.add(ContactsContract.Contacts.HAS_PHONE_NUMBER, hasNumber);
        }
    }
}
