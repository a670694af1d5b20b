/*
 * Computes the summary text shown for the given Preference.
 */
package app.task;

import androidx.preference.Preference;

public interface PreferenceSummaryProvider {
    CharSequence provideSummary(Preference preference);
}
