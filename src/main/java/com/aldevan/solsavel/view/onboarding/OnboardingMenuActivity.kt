package com.aldevan.solsavel.view.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.dialer.ui.base.BaseActivity
import app.prefs.PreferenceStore
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import onboarding.OnboardingMenuClickListener

/**
 * The onboarding menu: the user picks what to do first. The choice is saved with the menu's done
 * flag and the dialer opens with it (extra EXTRA_OPTION, -1 for "skip").
 */
class OnboardingMenuActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_menu)
        val controls = intArrayOf(
            R.id.tvMenuClose, R.id.ivMenuContacts, R.id.tvMenuContacts, R.id.tvMenuSkip,
            R.id.ivMenuDiscover, R.id.tvMenuDiscover, R.id.ivMenuStories, R.id.tvMenuStories, R.id.tvMenuCreate
        )
        for ((action, id) in controls.withIndex()) {
            findViewById<View>(id)!!.setOnClickListener(OnboardingMenuClickListener(this, action))
        }
    }

    fun selectOption(option: Int) {
        val prefs = PreferenceStore(this)
        prefs.preferences.edit().putBoolean(prefs.onboardingMenuDoneKey, true).putInt(KEY_OPTION, option).apply()
        startActivity(Intent(this, DialtactsActivity::class.java).putExtra(EXTRA_OPTION, option))
        finish()
    }

    companion object {
        const val initMarker = 0
        const val EXTRA_OPTION = "onboarding_option"
        const val KEY_OPTION = "onboarding_menu_option"
    }
}
