package androidx.preference;

import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the members of the preference library's SeekBarPreference that the project's copies of
 * its seek-bar and key listeners act on: the package-private ones directly, the private ones
 * (value label, value setter) by reflection.
 */
public final class PreferenceInternals {
    private PreferenceInternals() {
    }

    public static boolean isTrackingTouch(SeekBarPreference preference) {
        return preference.mTrackingTouch;
    }

    public static void setTrackingTouch(SeekBarPreference preference, boolean tracking) {
        preference.mTrackingTouch = tracking;
    }

    /** The bound SeekBar, or null before the preference is bound. */
    public static SeekBar seekBar(SeekBarPreference preference) {
        return preference.mSeekBar;
    }

    /** The label that shows the value, or null when the layout has none. */
    public static TextView valueText(SeekBarPreference preference) {
        try {
            Field field = SeekBarPreference.class.getDeclaredField("mSeekBarValueTextView");
            field.setAccessible(true);
            return (TextView) field.get(preference);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the value and persists it; the bound views are only refreshed when notify is set. */
    public static void setValue(SeekBarPreference preference, int value, boolean notify) {
        try {
            Method method = SeekBarPreference.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            method.setAccessible(true);
            method.invoke(preference, value, notify);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds the screen's preferences to its list again (a2.d_2). */
    public static void bindPreferences(PreferenceFragmentCompat fragment) {
        fragment.bindPreferences();
    }

    /** Rebuilds the adapter's rows from its preference group (a2.t_2). */
    public static void updatePreferences(PreferenceGroupAdapter adapter) {
        adapter.updatePreferences();
    }
}
