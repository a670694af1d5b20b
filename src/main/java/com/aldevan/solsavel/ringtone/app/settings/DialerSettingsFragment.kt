package com.aldevan.solsavel.ringtone.app.settings

import com.aldevan.solsavel.ringtone.R
import preference.BasePreferenceFragment

/**
 * The rows of the settings screen (res/xml/dialer_settings.xml): backup and restore, themes, the
 * app-icon tutorial and the location consent, each opening its screen through the row's intent.
 */
class DialerSettingsFragment : BasePreferenceFragment() {

    override fun setupPreferences() {
        addPreferencesFromResource(R.xml.dialer_settings)
    }
}
