package settings;

import android.content.SharedPreferences;

/**
 * An on/off setting stored under key; refresh() brings whatever depends on it up to date after it
 * was turned on.
 */
public abstract class ToggleController {
    public final Store preferences;
    public final String key;

    protected ToggleController(SharedPreferences preferences, String key) {
        this.preferences = new Store(preferences);
        this.key = key;
    }

    public abstract void refresh();

    /** Writes a value at once. */
    public static final class Store {
        final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
