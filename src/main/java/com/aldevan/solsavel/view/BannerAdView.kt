/*
 * Shows a banner ad only when CallInfoUtils.isFirstLaunch is true, and ties its loading to the
 * app-wide process lifecycle. Construction reads layout attributes, registers with
 * ProcessLifecycleOwner and calls loadBanner, which launches a job on the view's coroutine scope.
 * A response comes back through the static onAdResponse, which hands an image URL to Glide. A
 * visible window with a tag may trigger the pixel request in reportImpression, sent over RxJava.
 * ON_STOP and detaching cancel the job and the subscription, and a later ON_START can reload.
 */
package com.aldevan.solsavel.view

import io.reactivex.disposables.Disposable

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.t_2
import app.ui2.AdSourceType as AdType
import app.ui2.BannerAdCallback
import app.ui2.BannerAdImageTarget
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.callinfo.CallInfoUtils
import com.bumptech.glide.RequestBuilder
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.settings.DialerSettingsActivity
import app.audio.model.TaggedCallback
import app.dispatch.SwitchableCallback
import io.reactivex.schedulers.Schedulers
import app.holder.BundleFactory
import io.reactivex.Single
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import app.coroutines.CoroutineHelper
import kotlinx.coroutines.Job
import proto.messages.ResourceStyleables

class BannerAdView : LinearLayout, LifecycleObserver {
    var bannerTag: String? = ""
        private set
    private var sdkxId: String? = ""

    /**
     * Set on the first ON_START that is handled and cleared by cancelLoading, so each start that
     * follows a stop gets one reload attempt.
     */
    var started: Boolean = false
    @JvmField
    var autoLoad: Boolean = false
    var loadJob: Job? = null
    @JvmField
    var loading: Boolean = false
    @JvmField
    var windowVisible: Boolean = false
    /**
     * Children run on the IO dispatcher under a SupervisorJob, so one failed load job does not
     * cancel the scope and later loadBanner calls can still launch.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(
        (
            Dispatchers.IO + SupervisorJob()
        )
    )
    var subscription: io.reactivex.disposables.Disposable? = null
    @JvmField
    var adType: AdType? = null
    @JvmField
    var adId: String? = null
    @JvmField
    var pixelId: String? = null
    @JvmField
    var alreadyDoing: Boolean = false

    /** The names the ad-refresh loop (LifecycleTasks task 4) uses for the fields above. */
    val adScreen: String?
        get() = bannerTag
    val adCategoryId: String?
        get() = sdkxId
    var isAlreadyDoing: Boolean
        get() = alreadyDoing
        set(value) { alreadyDoing = value }
    var adDisposable: Disposable?
        get() = subscription as Disposable?
        set(value) { subscription = value as io.reactivex.disposables.Disposable? }

    /**
     * Built without attributes: init(null) gets only defaults, so bannerTag and sdkxId end up null
     * and autoLoad false.
     */
    constructor(activity: DialerSettingsActivity?) : super(activity) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val a: TypedArray? = getContext()?.obtainStyledAttributes(
            attrs, ResourceStyleables.CARD_ATTRS,
            0, 0
        )
        bannerTag = a?.getString(1)
        sdkxId = a?.getString(0)
        // The non-null assertion throws NullPointerException if no TypedArray was obtained;
        // recycle must come after the last read, since the array may not be used afterwards.
        autoLoad = a!!.getBoolean(2, false)
        a.recycle()
        // Registering with the process-wide lifecycle makes onStart and onStop follow the whole
        // app going to the foreground and background; onDetachedFromWindow removes the observer so
        // the registry stops holding this view.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (!CallInfoUtils.isFirstLaunch(context)) {
            setVisibility(View.GONE)
        } else {
            setVisibility(View.VISIBLE)
            setMinimumHeight(context.resources.getDimensionPixelOffset(R.dimen.facebook_banner_height))
            loadBanner()
        }
    }

    private fun setAdPlaceholder(getResponseBody: mRESPONSE?) {
        try {
            if (context != null) {
                adId = if (getResponseBody?.getAd_id() != null) getResponseBody.getAd_id() else ""
                val deviceId: String = PreferenceStore(context).getDeviceId()
                val placeholderUrl: String?
                if ((getResponseBody?.getOther_banner_urls()?.getSmall()?.length ?: 0) > 0) {
                    placeholderUrl =
                        if (getResponseBody != null) getResponseBody.getOther_banner_urls()?.getSmall() else null
                } else {
                    placeholderUrl =
                        if (getResponseBody != null) getResponseBody.getDefault_banner_url() else null
                }
                if (placeholderUrl != null) {
                    // Glide fetches the image as a bitmap, caches the downloaded data on disk, and
                    // hands the result to BannerAdImageTarget together with the device id and the
                    // response.
                    val drawableRequestBuilder: RequestBuilder<Any> = (com.bumptech.glide.Glide.with(context.applicationContext).asBitmap()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA) as RequestBuilder<Any>).load(placeholderUrl)
                    drawableRequestBuilder.into(
                        BannerAdImageTarget(this, deviceId, getResponseBody)
                    )
                }
            }
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    fun reportImpression(tag: String?) {
        windowVisible = true
        bannerTag = tag
        // The impression pixel is only sent for SOLSAVEL_AD, while not loading, and only when
        // auto-load was enabled.
        if (adType != null && adType === AdType.SOLSAVEL_AD && !loading && autoLoad) {
            val getBannerSingle: Single<*> = ApiUtils.getSolsaVelApiService().onPixelURLhit(
                PreferenceStore(
                    context
                ).getDeviceId(), adId, tag, pixelId
            )
                .subscribeOn(Schedulers.io())
            val aRESPONSESingleObserver = BannerAdCallback(this, 0)
            val d = getBannerSingle

            val s = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            val c = TaggedCallback(aRESPONSESingleObserver, 9)
            val consumer = SwitchableCallback(this, 9)
            // Failures while subscribing are rethrown as NullPointerException with the cause attached
            try {
                // ConsumerSingleObserver takes the success consumer first and the error consumer
                // second, so SwitchableCallback handles a result and TaggedCallback wrapping
                // BannerAdCallback handles a failure, both on the main thread.
                val observer = ConsumerSingleObserver(consumer, c)
                try {
                    d.observeOn(s).subscribe(observer)
                } catch (ex: NullPointerException) {

                    throw ex
                } catch (e: Throwable) {

                    // Fatal errors such as VirtualMachineError are rethrown as they are; anything
                    // else is wrapped, so the outer handler passes it on unchanged.
                    Exceptions.throwIfFatal(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)

                    throw npe
                }
            } catch (ex: NullPointerException) {

                throw ex
            } catch (e: Throwable) {

                throw BundleFactory.m(e, "subscribeActual failed", e)
            }
        }
    }

    fun getSDKX_ID(): String? {
        return sdkxId
    }

    fun setSDKX_ID(s: String?) {
        sdkxId = s
    }

    fun setBannerTag(bannerTag: String?) {
        this.bannerTag = bannerTag
    }

    /** Clean up things.  */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLoading()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    fun cancelLoading() {
        // Resetting alreadyDoing and started lets the next loadBanner or ON_START begin again; for
        // example, after ON_STOP the following ON_START sees started as false.
        loadJob?.d(null)
        subscription?.dispose()
        alreadyDoing = false
        started = false
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // A visible window with a null or empty tag is treated like a hidden one: windowVisible
        // becomes false and no impression is reported.
        if (visibility == View.VISIBLE && bannerTag != null &&
            bannerTag!!.isNotEmpty()) {
            reportImpression(bannerTag)
        } else {
            windowVisible = false
        }
    }

    /**
     * Loads the banner
     */
    fun loadBanner() {
        // No new job is launched when the existing job passes this check or alreadyDoing is set;
        // with no previous job the chain yields null, so a job is always launched.
        loadJob?. takeIf { it.a() || alreadyDoing }?.let {
            return
        }
        loadJob =
            CoroutineHelper.launch(coroutineScope, null, t_2(this, null, 4), 3)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        cancelLoading()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!started) {
            started = true
            // This reloads only when a previous job exists and passes this check; if loadJob is
            // null, the safe call yields null, which is not true, so nothing is launched here.
            if(loadJob?.G() ==true)
            loadBanner()
        }
    }

    companion object {
        const val CLASS_INIT = 0

        @JvmStatic
        fun onAdResponse(bannerView: BannerAdView, aRESPONSE: mRESPONSE?) {
            bannerView.setAdPlaceholder(aRESPONSE)
        }
    }
}
