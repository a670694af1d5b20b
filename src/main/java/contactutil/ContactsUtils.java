package contactutil;

import android.provider.ContactsContract;

/** Whether a contact belongs to the personal or the work profile. */
public final class ContactsUtils {
    public static final long USER_TYPE_CURRENT = 0;
    public static final long USER_TYPE_WORK = 1;

    private ContactsUtils() {
    }

    /**
     * A directory id decides when given (enterprise directory = work); else an enterprise contact
     * id means work; anything else is the current user.
     */
    public static long determineUserType(Long directoryId, Long contactId) {
        if (directoryId != null) {
            return ContactsContract.Directory.isEnterpriseDirectoryId(directoryId)
                    ? USER_TYPE_WORK : USER_TYPE_CURRENT;
        }
        if (contactId != null && contactId != 0L
                && ContactsContract.Contacts.isEnterpriseContactId(contactId)) {
            return USER_TYPE_WORK;
        }
        return USER_TYPE_CURRENT;
    }
}
