/*
 * A banner view that loads a performance ad image into itself and reports one pixel hit once the
 * ad is on a visible window. It observes both the process lifecycle and the display state. ON_STOP
 * and detaching cancel the load job, dispose any pending request and reset the flags; ON_START
 * registers the display listener again and reloads if the last job was cancelled. The constructor
 * hides the view and loads nothing unless CallInfoUtils.isFirstLaunch is true.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.prefs.PreferenceStore
import app.ui2.AdSourceType as AdSdkType
import app.ui2.DisplayStateListener
import app.ui2.PerformanceAdImageTarget
import app.callinfo.CallInfoUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.aldevan.solsavel.model.PerformanceAdsModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MoPubBannerAdView : LinearLayout, LifecycleObserver {
    @JvmField
    var placementId: String? = null
    @JvmField
    var adId: String? = null
    /**
     * Nothing in this class sets it back to false, so each view instance reports at most one pixel
     * hit.
     */
    @JvmField
    var pixelSent = false
    /** Set while a pixel hit is under way (MoPubBannerAdLambda), cleared by its observer. */
    @JvmField
    var loading = false
    /**
     * A pixel hit is sent only while this equals PERFORMANCE_AD.
     */
    @JvmField
    var adState: AdSdkType? = null
    var subscription: Disposable? = null
    @JvmField
    var alreadyDoing = false

    /** The names the ad-refresh loop (LifecycleTasks task 6) uses for the two fields above. */
    var isAlreadyDoing: Boolean
        get() = alreadyDoing
        set(value) { alreadyDoing = value }
    var adDisposable: Disposable?
        get() = subscription
        set(value) { subscription = value }
    @JvmField
    var isVisibleOnWindow = false
    /**
     * Guards loadAd against starting a second load while one is running.
     */
    var loadJob: Job? = null
    /**
     * With SupervisorJob, a failing load coroutine does not cancel the scope, so later loads can
     * still launch.
     */
    val coroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    val displayListener: DisplayStateListener

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        val displayManager =
            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayListener = DisplayStateListener(this, displayManager)
        // Registered here and again on every ON_START; it is unregistered on ON_STOP and on
        // detach.
        displayManager.registerDisplayListener(displayListener, null)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The listener and lifecycle observer are already registered by this point, so a hidden
        // view still gets their callbacks.
        if (!CallInfoUtils.isFirstLaunch(context)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        minimumHeight =
            context.resources.getDimensionPixelOffset(R.dimen.facebook_banner_height)
        loadAd()
    }

    override fun onWindowVisibilityChanged(state: Int) {
        super.onWindowVisibilityChanged(state)
        if (state == VISIBLE) {
            isVisibleOnWindow = true
            // The loading check prevents a second hit while one is in flight, for example when
            // window visibility toggles quickly.
            if (adState == AdSdkType.PERFORMANCE_AD && !pixelSent && !loading) {
                loading = true
                subscription = ApiUtils.getSolsaVelApiService().onPixelURLhit(
                    PreferenceStore(context).getDeviceId(),
                    adId, "In-CallDialer", placementId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                        pixelSent = true
                        loading = false
                        subscription = null
                    }) { throwable ->
                        loading = false
                        // pixelSent stays false on error, so the next VISIBLE state tries the hit
                        // again.
                        throwable.printStackTrace()
                    }
            }
        } else {
            isVisibleOnWindow = false
        }
    }

    private fun setAdPlaceholder(response: PerformanceAdsModel.mRESPONSE?) {
        try {
            if (context != null) {
                // A missing response or id is stored as an empty string.
                adId = response?.ad_id ?: ""
                val deviceId = PreferenceStore(context).getDeviceId()
                // True only when a non-empty small URL exists. A null response or an empty small
                // URL gives the default banner URL; for example, small = "" selects
                // default_banner_url.
                val isSplit = response?.other_banner_urls?.small?.let { it.length > 0 }
                val adURL = if (isSplit == true) response?.other_banner_urls?.small else response?.default_banner_url
                adURL?.let {
                    val applicationContext: Context = context.applicationContext
                    // Uses the application context, so the request is not bound to an activity's
                    // lifecycle; DATA caches the downloaded source bytes.
                    Glide.with(applicationContext)
                        .asBitmap()
                        .let { requestManager: RequestBuilder<Bitmap?> ->
                            requestManager.diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(adURL).let {
                                    it.into(
                                        PerformanceAdImageTarget(
                                            this,
                                            deviceId, response
                                        )
                                    )
                                }
                        }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun loadAd() {
        // With no job, a load always starts. With a job, it is skipped while the job is active or
        // alreadyDoing is set; for example, a cancelled job with alreadyDoing false launches a new
        // load.
        if (loadJob != null && (loadJob?.isActive == true || alreadyDoing)) return
        loadJob = coroutineScope.launch {
            // The callback may pass a null response, which setAdPlaceholder accepts and then loads
            // nothing.
            context.showGoogleAdImage { ad: PerformanceAdsModel.mRESPONSE? ->
                setAdPlaceholder(ad)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Does the same cleanup as onStop and also removes the process-lifecycle observer.
        loadJob?.cancel()
        subscription?.dispose()
        loading = false
        displayListener.displayManager.unregisterDisplayListener(displayListener)
        alreadyDoing = false
        isVisibleOnWindow = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        displayListener.displayManager.registerDisplayListener(displayListener, null)
        // Reloads only after a cancellation; a job that finished normally or a missing job (a
        // hidden view) leads to no load.
        loadJob?.let {
            if (it.isCancelled) {
                loadAd()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        loadJob?.cancel()
        subscription?.dispose()
        loading = false
        // Cleared here so that a later loadAd is not blocked by a stale flag.
        alreadyDoing = false
        isVisibleOnWindow = false
        displayListener.displayManager.unregisterDisplayListener(displayListener)
    }

    companion object {
        val DEFAULT_VALUE = 0
        const val CLASS_INIT = 0

        /** The ad response handler's entry to the private placeholder setter (BannerAdStateUpdater). */
        @JvmStatic
        fun updateAdPlaceholder(view: MoPubBannerAdView, response: PerformanceAdsModel.mRESPONSE?) =
            view.setAdPlaceholder(response)
    }
}
