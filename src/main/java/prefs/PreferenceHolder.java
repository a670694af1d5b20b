package prefs;

/** Holds one preference value, empty until it is set. */
public final class PreferenceHolder {
    public Object value;
}
