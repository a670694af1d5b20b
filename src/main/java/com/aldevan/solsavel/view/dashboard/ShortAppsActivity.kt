package com.aldevan.solsavel.view.dashboard

import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment

/** The short-video apps screen (dashboard tile): hosts ShortVideosHomeFragment. The toolbar's back arrow is ViewClickHandler case 18. */
class ShortAppsActivity : DashHostActivity(18) {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun createFragment() = ShortVideosHomeFragment()
}
