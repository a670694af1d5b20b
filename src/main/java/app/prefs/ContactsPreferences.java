package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The contacts sort and display order (1 = by given name first, 2 = by family name first), read
 * from the default preferences; a registered listener reloads when either changes. The first
 * commit calls it app.prefs.PreferenceStore in SelectContactsFragment.
 */
public class ContactsPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String SORT_ORDER_KEY = "android.contacts.SORT_ORDER";
    public static final String DISPLAY_ORDER_KEY = "android.contacts.DISPLAY_ORDER";

    private final SharedPreferences preferences;
    private PreferenceListener listener;

    public ContactsPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getSortOrder() {
        return preferences.getInt(SORT_ORDER_KEY, 1);
    }

    public int getDisplayOrder() {
        return preferences.getInt(DISPLAY_ORDER_KEY, 1);
    }

    public void register(PreferenceListener listener) {
        this.listener = listener;
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public void release() {
        listener = null;
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (listener != null && (SORT_ORDER_KEY.equals(key) || DISPLAY_ORDER_KEY.equals(key))) {
            listener.reloadContacts();
        }
    }
}
