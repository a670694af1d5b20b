package callinfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/** Contact names of the numbers in calls, looked up once each (needs READ_CONTACTS). */
public final class CallInfoCache {
    private static CallInfoCache instance;

    private final Context context;
    private final Map<String, String> names = new HashMap<>();

    private CallInfoCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CallInfoCache getInstance(Context context) {
        if (instance == null) {
            instance = new CallInfoCache(context);
        }
        return instance;
    }

    /** The contact's name for the number, or the number itself when no contact has it. */
    public synchronized String getName(String number) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        String cached = names.get(number);
        if (cached != null) {
            return cached;
        }
        String name = number;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (SecurityException e) {
            // Without the contacts permission the number is shown.
        }
        names.put(number, name);
        return name;
    }
}
