package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui2.AboutBannerAdImageTarget
import app.ui2.AdSourceType
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE
import proto.messages.ResourceStyleables

/**
 * The banner ad of the About screen's preference row. It asks the back end for a performance ad
 * every 30 seconds while attached (LifecycleTasks kind 2), shows the ad's image
 * (AboutBannerAdImageTarget) and reports the pixel hit while visible.
 */
class AboutBannerAdView(context: Context, attrs: AttributeSet?) : BannerAdLayout(context, attrs, 2) {

    /** The ad tag sent with the request, attribute 0 of CARD_ATTRS. */
    @JvmField var adCategoryId: String? = ""
    @JvmField var autoLoad: Boolean = false
    @JvmField var adSource: AdSourceType? = null
    @JvmField var WindowVisible: Boolean = false
    @JvmField var loading: Boolean = false
    @JvmField var adCallbackReceived: Boolean = false
    @JvmField var isAlreadyDoing: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceStyleables.CARD_ATTRS, 0, 0)
        adCategoryId = a.getString(0)
        autoLoad = a.getBoolean(2, false)
        a.recycle()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        WindowVisible = visibility == View.VISIBLE
    }

    /** Stops the refresh loop and the request in flight. */
    fun destroy() = stopLoading()

    override fun stopLoading() {
        super.stopLoading()
        isAlreadyDoing = false
        loading = false
    }

    private fun setAdPlaceholder(response: mRESPONSE?) {
        if (response == null) {
            return
        }
        loadAdImage(response) { deviceId -> AboutBannerAdImageTarget(this, deviceId, response) }
    }

    companion object {
        @JvmField
        val CLASS_INIT: Int = 0

        @JvmStatic
        fun onAdResponse(view: AboutBannerAdView, response: mRESPONSE?) {
            view.setAdPlaceholder(response)
        }
    }
}
