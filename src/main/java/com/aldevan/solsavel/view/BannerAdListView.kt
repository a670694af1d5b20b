package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui2.AdSourceType
import app.ui2.BannerAdTarget
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE

/**
 * The banner ad shown in a list or pager page (the video pages, the alarm player). While attached
 * it asks the back end for a performance ad every 30 seconds (LifecycleTasks kind 3), shows the
 * ad's image through BannerAdTarget and reports the pixel hit once per image.
 */
class BannerAdListView(context: Context, attrs: AttributeSet?) : BannerAdLayout(context, attrs, 3) {

    @JvmField var adType: AdSourceType? = null
    @JvmField var adRequested: Boolean = false
    @JvmField var pixelSent: Boolean = false
    @JvmField var windowVisible: Boolean = false

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
    }

    /** Stops the refresh loop and the request in flight. */
    fun destroyAds() = stopLoading()

    override fun stopLoading() {
        super.stopLoading()
        adRequested = false
    }

    private fun setAdPlaceholder(response: mRESPONSE?) {
        if (response == null) {
            return
        }
        // A new image may be counted again.
        pixelSent = false
        loadAdImage(response) { deviceId -> BannerAdTarget(this, deviceId, response) }
    }

    companion object {
        @JvmField
        val CLASS_INIT: Int = 0

        @JvmStatic
        fun showPerformanceAd(view: BannerAdListView, response: mRESPONSE?) {
            view.setAdPlaceholder(response)
        }
    }
}
