package com.aldevan.solsavel.view

import android.os.Bundle
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import com.aldevan.solsavel.ringtone.R

/**
 * The welcome screen of a first start. Its button (ViewClickHandler case 9) goes on to onboarding,
 * the onboarding menu or the dialer, whichever the stored flags call for, and marks the welcome
 * as shown.
 */
class WelcomeScreenActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_screen)
        findViewById<android.view.View>(R.id.btnWelcomeStart)!!.setOnClickListener(ViewClickHandler(this, 9))
    }
}
