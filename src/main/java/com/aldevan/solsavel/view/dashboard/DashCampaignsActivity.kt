package com.aldevan.solsavel.view.dashboard

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.welvoRia.CampaignsFragment

/** The dashboard's campaigns screen: hosts CampaignsFragment. The toolbar's back arrow is ViewClickHandler case 15. */
class DashCampaignsActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_host)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, 15))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.hostContainer, CampaignsFragment()).commit()
        }
    }
}
