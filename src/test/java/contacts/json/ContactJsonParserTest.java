package contacts.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.aldevan.solsavel.common.model.Contact;
import com.aldevan.solsavel.common.model.RawContact;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactJsonParserTest {

    private static Uri serialized(String directory, JSONObject contact) {
        return new Uri.Builder().scheme("content").authority("com.android.contacts").path("contacts/lookup/encoded")
                .appendQueryParameter("directory", directory).appendQueryParameter("displayName", "Work")
                .encodedFragment(contact.toString()).build();
    }

    /** Job 83: a contact serialized as JSON in a Uri fragment comes back with its names, directory and one data row per item, single or listed. */
    @Test
    public void parsesAContactFromTheUriFragment() throws Exception {
        JSONObject contact = new JSONObject("{\"display_name\":\"Ann Lee\",\"display_name_source\":40,"
                + "\"vnd.android.cursor.item/contact\":{"
                + "\"vnd.android.cursor.item/phone_v2\":[{\"data1\":\"555 0101\",\"data2\":2},{\"data1\":\"555 0202\",\"data2\":3}],"
                + "\"vnd.android.cursor.item/email_v2\":{\"data1\":\"ann@example.invalid\",\"is_primary\":true}}}");
        Uri lookup = Uri.parse("content://com.android.contacts/contacts/lookup/k1");
        Contact parsed = ContactJsonParser.parseContact(serialized("7", contact), lookup);

        assertEquals("Ann Lee", parsed.displayName);
        assertEquals("Ann Lee", parsed.alternateDisplayName);
        assertEquals(40, parsed.displayNameSource);
        assertEquals(7L, parsed.directoryId);
        assertEquals(lookup, parsed.lookupUri);
        assertNull(parsed.photoUri);
        RawContact raw = parsed.rawContacts.get(0);
        assertEquals(3, raw.dataItems.size());
        int phones = 0;
        for (RawContact.NamedDataItem item : raw.dataItems) {
            if ("vnd.android.cursor.item/phone_v2".equals(item.values.getAsString("mimetype"))) {
                phones++;
                assertEquals(Integer.valueOf(-1), item.values.getAsInteger("_id"));
            } else {
                assertEquals("ann@example.invalid", item.values.getAsString("data1"));
                // only strings and ints are copied
                assertNull(item.values.get("is_primary"));
            }
        }
        assertEquals(2, phones);
    }

    /** Job 83: a fragment without the name source, or with an account but no account type, is refused. */
    @Test
    public void refusesIncompleteJson() throws Exception {
        for (String json : new String[]{
                "{\"display_name\":\"A\",\"vnd.android.cursor.item/contact\":{}}",
                "{\"display_name\":\"A\",\"display_name_source\":40,\"account_name\":\"a@b\",\"vnd.android.cursor.item/contact\":{}}",
                "{\"display_name\":\"A\",\"display_name_source\":40}"}) {
            try {
                ContactJsonParser.parseContact(serialized("0", new JSONObject(json)), null);
                fail("must refuse " + json);
            } catch (JSONException expected) {
            }
        }
    }
}
