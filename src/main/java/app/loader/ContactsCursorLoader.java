package app.loader;

import android.content.Context;
import android.provider.ContactsContract.Contacts;

import androidx.loader.content.CursorLoader;

/**
 * Loads the contacts list: columns 0 id, 1 display name (primary or alternative form, by the
 * projection given), 2 photo id, 3 photo thumbnail uri, 4 lookup key, then has_phone_number.
 * Contacts without a display name are skipped; rows are sorted by the given sort key.
 */
public final class ContactsCursorLoader extends CursorLoader {
    public static final String[] CONTENT_URI_PRIMARY = {
            Contacts._ID, Contacts.DISPLAY_NAME_PRIMARY, Contacts.PHOTO_ID,
            Contacts.PHOTO_THUMBNAIL_URI, Contacts.LOOKUP_KEY, Contacts.HAS_PHONE_NUMBER};

    public static final String[] CONTENT_URI_ALTERNATIVE = {
            Contacts._ID, Contacts.DISPLAY_NAME_ALTERNATIVE, Contacts.PHOTO_ID,
            Contacts.PHOTO_THUMBNAIL_URI, Contacts.LOOKUP_KEY, Contacts.HAS_PHONE_NUMBER};

    public ContactsCursorLoader(Context context, String[] projection, String sortKey) {
        super(context, Contacts.CONTENT_URI, projection, projection[1] + " IS NOT NULL", null,
                sortKey + " ASC");
    }
}
