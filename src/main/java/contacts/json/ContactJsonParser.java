/*
 * Rebuilds a Contact from a Uri whose encoded fragment holds the contact as JSON and whose
 * directory query parameter gives the directory id. Top-level fields fill the Contact. Every row
 * under the contact-item key becomes a data item on one RawContact, which is the only entry in the
 * result's rawContacts. addDataItem converts each JSON row into ContentValues.
 */
package contacts.json;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.aldevan.solsavel.common.model.Contact;
import com.aldevan.solsavel.common.model.RawContact;

import java.util.Iterator;

import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a contact serialized as JSON in the fragment of a {@link Uri} back into a
 * {@link Contact}.
 */
public abstract class ContactJsonParser extends androidx.loader.content.AsyncTaskLoader {
  /**
   * Parses a serialized {@link Uri} and returns a parsed contact object.
   *
   * @param uri the serialized {@link Uri}
   * @param contactUri the contact uri passed on to the parsed contact
   * @return the parsed contact object
   */
  public static Contact parseContact(Uri uri, Uri contactUri)
      throws JSONException {
    final String serializedContact = uri.getEncodedFragment();
    final JSONObject contact = new JSONObject(serializedContact);
    // A missing or non-numeric directory parameter throws NumberFormatException.
    final long directoryId = Long.valueOf(uri.getQueryParameter("directory"));
    // The alternate name falls back to display_name. display_name_source is required, and getInt
    // throws JSONException when it is absent.
    final String displayName = contact.optString("display_name");
    final String alternateDisplayName = contact.optString("display_name_alt", displayName);
    final int displayNameSource = contact.getInt("display_name_source");
    // This is null when photo_uri is absent.
    final String photoUri = contact.optString("photo_uri", null);
    final Contact entity = new Contact(uri,
        uri,
        contactUri,
        directoryId,
        null,
        -1,
        -1,
        displayNameSource,
        0,
        photoUri,
        displayName,
        alternateDisplayName,
        null,
        false,
        null,
        false,
        null,
        false);
    final String accountName = contact.optString("account_name", null);
    final String accountLabel = uri.getQueryParameter("displayName");
    int exportSupport;
    if (accountName != null) {
      // When account_name is present, account_type is required, and getString throws JSONException
      // without it.
      final String accountType = contact.getString("account_type");
      exportSupport = contact.optInt("exportSupport", 1);
    } else {
      exportSupport = contact.optInt("exportSupport", 2);
    }
    final ContentValues val = new ContentValues();
    val.put(RawContacts._ID, -1);
    val.put(RawContacts.CONTACT_ID, -1);
    final RawContact rawContact = new RawContact(val);
    // This object is also required. Each key inside it is a MIME type mapped to one row object or
    // to an array of rows.
    final JSONObject allData = contact.getJSONObject("vnd.android.cursor.item/contact");
    final Iterator<String> allMimeTypes = allData.keys();
    while (allMimeTypes.hasNext()) {
      final String mimeType = allMimeTypes.next();
      final JSONObject singleJson = allData.optJSONObject(mimeType);
      // optJSONObject returns null for an array, so arrays are walked row by row. A value that is
      // neither an object nor an array throws from getJSONArray.
      if (singleJson == null) {
        final JSONArray jsonArray = allData.getJSONArray(mimeType);
        for (int i = 0; i < jsonArray.length(); i++) {
          final JSONObject singleJsonInArray = jsonArray.getJSONObject(i);
          addDataItem(rawContact, singleJsonInArray, mimeType);
        }
      } else {
        addDataItem(rawContact, singleJson, mimeType);
      }
    }

    ImmutableList.Builder contentValues =
        ImmutableList.builder();
    contentValues.add((Object) rawContact);
    entity.rawContacts = contentValues.build();
    return entity;
  }

  public static void addDataItem(RawContact rawContact, JSONObject item, String mimeType)
      throws JSONException {
    final ContentValues val = new ContentValues();
    // The MIME type and _ID go in first, so a JSON field with the same name overwrites them.
    val.put(RawContacts.Data.MIMETYPE, mimeType);
    val.put(ContactsContract.Contacts.Data._ID, -1);

    final Iterator<String> fields = item.keys();
    while (fields.hasNext()) {
      final String field = fields.next();
      final Object value = item.get(field);
      // Only String and Integer values are kept. For example, from {"data1":"x","is_primary":true}
      // only data1 survives. Numbers too large for an int, which org.json reads as Long, are
      // dropped as well.
      if (value instanceof String) {
        val.put(field, (String) value);
      } else if (value instanceof Integer) {
        val.put(field, (Integer) value);
      }
    }

    final Uri childUri = ContactsContract.Data.CONTENT_URI;
    RawContact.NamedDataItem namedDataItem = new RawContact.NamedDataItem(
        val);
    rawContact.dataItems.add(namedDataItem);
  }

  protected ContactJsonParser() {
    super(null);
  }
}
