package com.aldevan.solsavel.view.dashboard

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment

/** The short-video apps screen (dashboard tile): hosts ShortVideosHomeFragment. The toolbar's back arrow is ViewClickHandler case 18. */
class ShortAppsActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_host)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, 18))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.hostContainer, ShortVideosHomeFragment()).commit()
        }
    }
}
