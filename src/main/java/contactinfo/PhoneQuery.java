package contactinfo;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

/**
 * The column lists of the dialer's phone lookups, in the order the contact-info helper reads them
 * by position: 0 contact id, 1 name, 2 type, 3 label, 4 number, 5 normalized number, 6 photo id,
 * 7 lookup key, 8 photo uri. The filter projection gives the alternative name and the carrier
 * presence of a number's phone row.
 */
public final class PhoneQuery {
    public static final String[] PHONE_LOOKUP_PROJECTION = {
            PhoneLookup.CONTACT_ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.TYPE, PhoneLookup.LABEL,
            PhoneLookup.NUMBER, PhoneLookup.NORMALIZED_NUMBER, PhoneLookup.PHOTO_ID,
            PhoneLookup.LOOKUP_KEY, PhoneLookup.PHOTO_URI};

    /** Before N the lookup table has no contact id column; its _ID is the contact id. */
    public static final String[] BACKWARD_COMPATIBLE_PROJECTION = {
            PhoneLookup._ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.TYPE, PhoneLookup.LABEL,
            PhoneLookup.NUMBER, PhoneLookup.NORMALIZED_NUMBER, PhoneLookup.PHOTO_ID,
            PhoneLookup.LOOKUP_KEY, PhoneLookup.PHOTO_URI};

    public static final String[] PHONE_FILTER_PROJECTION = {
            Phone.DISPLAY_NAME_ALTERNATIVE, Phone.CARRIER_PRESENCE};

    private static PhoneQuery instance;

    /** The one instance for the application (the helper's constructor asks for it once). */
    public static synchronized PhoneQuery getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneQuery();
        }
        return instance;
    }
}
