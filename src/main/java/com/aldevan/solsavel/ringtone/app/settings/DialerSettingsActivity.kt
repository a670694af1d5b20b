package com.aldevan.solsavel.ringtone.app.settings

import android.os.Bundle
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.ringtone.R
import databinding.VideoLibraryBinding

/**
 * The settings screen opened from the drawer: a toolbar that goes back over the settings rows
 * (DialerSettingsFragment).
 */
class DialerSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A toolbar over one fragment frame, the same screen frame as the video lists.
        val binding = VideoLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.dialer_settings_title)
        binding.toolbar.setNavigationIcon(R.drawable.quantum_ic_arrow_back_vd_theme_24)
        binding.toolbar.setNavigationOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frameVideoLibrary, DialerSettingsFragment(), "settings")
                .commit()
        }
    }
}
