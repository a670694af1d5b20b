package com.aldevan.solsavel.view.dashboard

import app.gallery.GalleryFragment

/** The dashboard's gallery screen: hosts GalleryFragment. The toolbar's back arrow is ViewClickHandler case 16. */
class DashGalleryActivity : DashHostActivity(16) {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun createFragment() = GalleryFragment()
}
