package preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A preference screen whose subclass fills in its preferences in setupPreferences().
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract void setupPreferences();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setupPreferences();
    }
}
