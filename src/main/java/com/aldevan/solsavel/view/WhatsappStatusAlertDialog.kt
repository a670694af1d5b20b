package com.aldevan.solsavel.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.common.dialer.ui.base.BaseActivity
import app.coroutines.CoroutineHelper
import app.ui.CoroutineTaskRunner

/**
 * Opened over the folder picker when the WhatsApp status folder is to be chosen: it shows an info
 * dialog telling the user to select that folder (CoroutineTaskRunner kind 5) and closes when the
 * dialog is answered.
 */
class WhatsappStatusAlertDialog : BaseActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            CoroutineHelper.launch(this.lifecycleScope, null, CoroutineTaskRunner(this, null, 5), 3)
        }
    }
}
