package com.aldevan.solsavel.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.t_2
import app.coroutines.CoroutineHelper
import app.prefs.PreferenceStore
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE
import com.aldevan.solsavel.ringtone.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import proto.messages.ResourceStyleables

/**
 * What the performance-ad banner views share: the screen position they ask for, a refresh loop that
 * asks the back end for an ad every 30 seconds while attached (LifecycleTasks kind [refreshKind]),
 * and the ad's image loaded into the view's Glide target.
 */
abstract class BannerAdLayout(context: Context, attrs: AttributeSet?, private val refreshKind: Int) :
    LinearLayout(context, attrs) {

    /** The screen position the ad is asked for (pos_id), attribute 1 of CARD_ATTRS. */
    @JvmField var bannerTag: String? = ""
    @JvmField var adId: String? = null
    @JvmField var pixelId: String? = null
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
        stopLoading()
    }

    /** Starts the refresh loop unless one runs already. */
    fun loadBanner() {
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = CoroutineHelper.launch(coroutineScope, null, t_2(this, null, refreshKind), 3)
    }

    /** Stops the refresh loop and the request in flight. */
    protected open fun stopLoading() {
        loadJob?.cancel(null)
        loadJob = null
        adDisposable?.dispose()
    }

    /** Keeps the ad's id and loads its small banner, else its default one, into [target] (given the device id). */
    protected fun loadAdImage(response: mRESPONSE, target: (String?) -> Any) {
        adId = response.ad_id ?: ""
        val small = response.other_banner_urls?.small
        val url = if (!small.isNullOrEmpty()) small else response.default_banner_url
        if (url != null) {
            val deviceId = PreferenceStore(context).getDeviceId()
            @Suppress("UNCHECKED_CAST")
            Glide.with(context.applicationContext).asBitmap().load(url).into(target(deviceId) as Target<Bitmap>)
        }
    }
}
