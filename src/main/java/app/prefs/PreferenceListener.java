package app.prefs;

/** Told when the contacts sort or display order preference changes. */
public interface PreferenceListener {
    void reloadContacts();
}
