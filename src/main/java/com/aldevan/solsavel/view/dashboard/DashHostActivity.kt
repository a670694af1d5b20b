package com.aldevan.solsavel.view.dashboard

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import com.aldevan.solsavel.ringtone.R

/**
 * A dashboard tile's screen: a toolbar whose back arrow is ViewClickHandler case [backKind], over the one
 * fragment [createFragment] gives (layout activity_dash_host).
 */
abstract class DashHostActivity(private val backKind: Int) : BaseActivity() {

    protected abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_host)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, backKind))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.hostContainer, createFragment()).commit()
        }
    }
}
