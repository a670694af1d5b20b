package app.actions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import calldata.CallCookie;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CallerInfoQueryHandlerTest {
    private final List<String> heard = new ArrayList<>();

    @Before
    public void contacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** Job 37: a saved contact's number gives the contact's name, and the listener hears loaded, then complete. */
    @Test
    public void aContactsNumberGivesItsName() {
        CallerInfo info = lookUp("+15550123", 0);
        assertEquals("Asha Rao", info.name);
        assertEquals("+15550123", info.phoneNumber);
        assertTrue(info.isContact);
        assertEquals(List.of("loaded Asha Rao", "complete Asha Rao"), heard);
    }

    /** Job 37 rule: an unknown number keeps the number (normalised) with no name; an emergency query needs no contact. */
    @Test
    public void unknownAndEmergencyNumbers() {
        CallerInfo unknown = lookUp("555-0199", 0);
        assertNull(unknown.name);
        assertFalse(unknown.isContact);
        assertEquals("555-0199", unknown.phoneNumber);
        assertEquals("5550199", unknown.normalizedNumber);

        CallerInfo emergency = lookUp("112", 3);
        assertEquals("Emergency number", emergency.name);
        assertTrue(emergency.isEmergencyNumber);
        assertNull(emergency.phoneNumber);
    }

    private CallerInfo lookUp(String number, int queryType) {
        Context context = RuntimeEnvironment.getApplication();
        CallerInfoQueryHandler handler = new CallerInfoQueryHandler(context.getContentResolver());
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        handler.context = context;
        handler.uri = uri;
        CallerInfoToken token = new CallerInfoToken();
        token.number = number;
        token.queryType = queryType;
        CallerInfo[] result = new CallerInfo[1];
        token.listener = new CallerInfoListener() {
            @Override
            public void onCallerInfoLoaded(int t, CallCookie cookie, CallerInfo info) {
                heard.add("loaded " + info.name);
            }

            @Override
            public void onCallerInfoQueryComplete(int t, CallCookie cookie, CallerInfo info) {
                heard.add("complete " + info.name);
                result[0] = info;
            }
        };
        // What the platform's startQuery does (Robolectric's shadow skips the worker): the query
        // goes to the handler's worker, whose reply comes back to the handler.
        Object work = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(
                getClass().getClassLoader(), "android.content.AsyncQueryHandler$WorkerArgs"));
        ReflectionHelpers.setField(work, "uri", uri);
        ReflectionHelpers.setField(work, "handler", handler);
        ReflectionHelpers.setField(work, "cookie", token);
        Message query = handler.createHandler(Looper.getMainLooper()).obtainMessage(1, work);
        query.arg1 = 1;
        query.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    /** The phone's contacts: one person with one number, found by phone lookup, in the columns asked for. */
    public static class Contacts extends TestHelper.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            if ("+15550123".equals(uri.getLastPathSegment())) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(ContactsContract.PhoneLookup._ID, 11);
                row.add(ContactsContract.PhoneLookup.DISPLAY_NAME, "Asha Rao");
                row.add(ContactsContract.PhoneLookup.NUMBER, "+1 555-0123");
            }
            return cursor;
        }
    }
}
