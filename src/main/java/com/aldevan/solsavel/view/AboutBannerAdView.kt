package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.t_2
import app.coroutines.CoroutineHelper
import app.ui2.AboutBannerAdImageTarget
import app.ui2.AdSourceType
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE
import com.aldevan.solsavel.ringtone.R
import app.prefs.PreferenceStore
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import proto.messages.ResourceStyleables

/**
 * The banner ad of the About screen's preference row. It asks the back end for a performance ad
 * every 30 seconds while attached (LifecycleTasks kind 2), shows the ad's image
 * (AboutBannerAdImageTarget) and reports the pixel hit while visible.
 */
class AboutBannerAdView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The screen position the ad is asked for (pos_id), attribute 1 of CARD_ATTRS. */
    @JvmField var bannerTag: String? = ""
    /** The ad tag sent with the request, attribute 0 of CARD_ATTRS. */
    @JvmField var adCategoryId: String? = ""
    @JvmField var autoLoad: Boolean = false
    @JvmField var adId: String? = null
    @JvmField var pixelId: String? = null
    @JvmField var adSource: AdSourceType? = null
    @JvmField var WindowVisible: Boolean = false
    @JvmField var loading: Boolean = false
    @JvmField var adCallbackReceived: Boolean = false
    @JvmField var isAlreadyDoing: Boolean = false
    @JvmField var adDisposable: Disposable? = null
    @JvmField var loadJob: Job? = null

    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The request's pos_id is the banner tag. */
    val adScreen: String?
        get() = bannerTag

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceStyleables.CARD_ATTRS, 0, 0)
        adCategoryId = a.getString(0)
        bannerTag = a.getString(1)
        autoLoad = a.getBoolean(2, false)
        a.recycle()
        minimumHeight = context.resources.getDimensionPixelOffset(R.dimen._50sdp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadBanner()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        WindowVisible = visibility == View.VISIBLE
    }

    /** Starts the refresh loop unless one runs already. */
    fun loadBanner() {
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = CoroutineHelper.launch(coroutineScope, null, t_2(this, null, 2), 3)
    }

    /** Stops the refresh loop and the request in flight. */
    fun destroy() {
        loadJob?.cancel(null)
        loadJob = null
        adDisposable?.dispose()
        isAlreadyDoing = false
        loading = false
    }

    private fun setAdPlaceholder(response: mRESPONSE?) {
        if (response == null) {
            return
        }
        adId = response.ad_id ?: ""
        val small = response.other_banner_urls?.small
        val url = if (!small.isNullOrEmpty()) small else response.default_banner_url
        if (url != null) {
            val deviceId = PreferenceStore(context).getDeviceId()
            com.bumptech.glide.Glide.with(context.applicationContext).asBitmap().load(url)
                .into(AboutBannerAdImageTarget(this, deviceId, response) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
        }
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
