/*
 * Shows the maintenance layout and passes clicks on its btnOK view to ViewClickHandler with code
 * 7.
 */
package com.aldevan.solsavel.view

import android.os.Bundle
import android.widget.TextView
import app.ui.ViewClickHandler
import com.aldevan.solsavel.ringtone.R
import app.common.dialer.ui.base.BaseActivity

class ServerMaintenance : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_maintenance)
        val textView = findViewById<TextView>(R.id.btnOK)
        // findViewById returns null when the layout lacks btnOK, and then no listener is set.
        textView?.setOnClickListener(ViewClickHandler(this, 7))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
