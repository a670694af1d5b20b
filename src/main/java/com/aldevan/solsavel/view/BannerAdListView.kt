package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.t_2
import app.coroutines.CoroutineHelper
import app.ui2.AdSourceType
import app.ui2.BannerAdTarget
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
 * The banner ad shown in a list or pager page (the video pages, the alarm player). While attached
 * it asks the back end for a performance ad every 30 seconds (LifecycleTasks kind 3), shows the
 * ad's image through BannerAdTarget and reports the pixel hit once per image.
 */
class BannerAdListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The screen position the ad is asked for (pos_id), attribute 1 of CARD_ATTRS. */
    @JvmField var bannerTag: String? = ""
    @JvmField var adId: String? = null
    @JvmField var pixelId: String? = null
    @JvmField var adType: AdSourceType? = null
    @JvmField var adRequested: Boolean = false
    @JvmField var pixelSent: Boolean = false
    @JvmField var windowVisible: Boolean = false
    @JvmField var adDisposable: Disposable? = null
    @JvmField var loadJob: Job? = null

    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The request's pos_id is the banner tag. */
    val adScreen: String?
        get() = bannerTag

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceStyleables.CARD_ATTRS, 0, 0)
        bannerTag = a.getString(1)
        a.recycle()
        minimumHeight = context.resources.getDimensionPixelOffset(R.dimen._50sdp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadBanner()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAds()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
    }

    /** Starts the refresh loop unless one runs already. */
    fun loadBanner() {
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = CoroutineHelper.launch(coroutineScope, null, t_2(this, null, 3), 3)
    }

    /** Stops the refresh loop and the request in flight. */
    fun destroyAds() {
        loadJob?.cancel(null)
        loadJob = null
        adDisposable?.dispose()
        adRequested = false
    }

    private fun setAdPlaceholder(response: mRESPONSE?) {
        if (response == null) {
            return
        }
        adId = response.ad_id ?: ""
        // A new image may be counted again.
        pixelSent = false
        val small = response.other_banner_urls?.small
        val url = if (!small.isNullOrEmpty()) small else response.default_banner_url
        if (url != null) {
            val deviceId = PreferenceStore(context).getDeviceId()
            com.bumptech.glide.Glide.with(context.applicationContext).asBitmap().load(url)
                .into(BannerAdTarget(this, deviceId, response) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
        }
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
