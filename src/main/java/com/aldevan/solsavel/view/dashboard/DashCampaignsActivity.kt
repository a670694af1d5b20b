package com.aldevan.solsavel.view.dashboard

import com.aldevan.solsavel.view.welvoRia.CampaignsFragment

/** The dashboard's campaigns screen: hosts CampaignsFragment. The toolbar's back arrow is ViewClickHandler case 15. */
class DashCampaignsActivity : DashHostActivity(15) {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun createFragment() = CampaignsFragment()
}
