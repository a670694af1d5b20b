/*
 * Shows a medium-size banner ad in a LinearLayout and acts as its own LifecycleOwner through a
 * LifecycleRegistry. Construction only reads the tag. loadBanner decides visibility each time it
 * is called and, when the view is shown, launches a load job on the view's IO coroutine scope. The
 * response returns through the static onAdResponse, which passes the medium image URL, or else the
 * default one, to Glide. When the window becomes visible with a tag, reportImpression may send a
 * pixel request over RxJava, observed on the main thread.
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.t_2
import app.ui2.AdSourceType
import app.ui2.BannerAdLoader
import app.ui2.BannerMediumAdListHandler
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.observers.ConsumerSingleObserver
import callbacks.IndexedCallback
import app.callinfo.CallInfoUtils
import com.bumptech.glide.RequestBuilder
import com.aldevan.solsavel.model.PerformanceAdsModel.mRESPONSE
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.R
import app.audio.model.TaggedCallback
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

class BannerMediumAdListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    LifecycleObserver, LifecycleOwner {
    /**
     * Comes from layout attribute index 1 and is replaced by each reportImpression call.
     */
    var bannerTag: String? = ""
        private set

    var loadJob: Job? = null
    var subscription: io.reactivex.disposables.Disposable? = null

    /** The names the ad-refresh loop (LifecycleTasks task 5) uses for the banner tag and subscription. */
    val adScreen: String?
        get() = bannerTag
    var adDisposable: Disposable?
        get() = subscription as Disposable?
        set(value) { subscription = value as io.reactivex.disposables.Disposable? }
    @JvmField
    var adType: AdSourceType? = null
    @JvmField
    var adId: String? = null
    @JvmField
    var pixelId: String? = null

    /**
     * Blocks any further pixel request while true; reportImpression reads it but does not set it.
     */
    @JvmField
    var pixelSent = false
    /** Set while a pixel hit is under way (BannerMediumAdListHandler). */
    @JvmField
    var loading = false
    @JvmField
    var windowVisible: Boolean = false

    /**
     * IO dispatcher with a SupervisorJob, so a failed load job leaves the scope usable for the
     * next loadBanner call.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(
        (
            Dispatchers.IO + SupervisorJob()
        )
    )

    val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * {@inheritDoc}
     */
    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    init {
        val a: TypedArray? = context?.obtainStyledAttributes(
            attrs, ResourceStyleables.CARD_ATTRS,
            0, 0
        )
        bannerTag = a?.getString(1)
        // The safe calls mean a missing TypedArray just leaves the tag null instead of throwing.
        a?.recycle()
    }

    private fun setAdPlaceholder(getResponseBody: mRESPONSE?) {
        try {
            if (context != null) {
                adId = if (getResponseBody?.getAd_id() != null) getResponseBody.getAd_id() else ""
                val deviceId: String = PreferenceStore(context).getDeviceId()
                val placeholderUrl: String?
                if ((getResponseBody?.getOther_banner_urls()?.getMedium()?.length ?: 0) > 0) {
                    placeholderUrl =
                        if (getResponseBody != null) getResponseBody.getOther_banner_urls()?.getMedium() else null
                } else {
                    placeholderUrl =
                        if (getResponseBody != null) getResponseBody.getDefault_banner_url() else null
                }
                if (placeholderUrl != null) {
                    // The bitmap, whose downloaded data is cached on disk, goes to BannerAdLoader
                    // along with the device id and the response.
                    val drawableRequestBuilder: RequestBuilder<Any> = (com.bumptech.glide.Glide.with(context.applicationContext).asBitmap()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA) as RequestBuilder<Any>).load(placeholderUrl)
                    drawableRequestBuilder.into(
                        BannerAdLoader(this, deviceId, getResponseBody)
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

        // Here the pixel is gated by pixelSent rather than by a loading or auto-load flag, and it
        // still requires SOLSAVEL_AD.
        if (adType != null && adType === AdSourceType.SOLSAVEL_AD && !pixelSent) {
            val getBannerSingle: Single<*> = ApiUtils.getSolsaVelApiService().onPixelURLhit(
                PreferenceStore(
                    context
                ).getDeviceId(), adId, tag, pixelId
            )
                .subscribeOn(Schedulers.io())
            val aRESPONSESingleObserver = BannerMediumAdListHandler(this, 0)
            val d = getBannerSingle

            val s = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            val c = TaggedCallback(aRESPONSESingleObserver, 11)
            val consumer = IndexedCallback(this, 11)
            // Failures while subscribing are rethrown as NullPointerException with the cause attached
            try {
                // Success goes to IndexedCallback and failure to TaggedCallback wrapping
                // BannerMediumAdListHandler, both on the main thread; the wrapping below turns
                // non-fatal subscribe failures into NullPointerException.
                val observer = ConsumerSingleObserver(consumer, c)
                try {
                    d.observeOn(s).subscribe(observer)
                } catch (ex: NullPointerException) {

                    throw ex
                } catch (e: Throwable) {

                    Exceptions.throwIfFatal(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)

                    throw npe
                }
            } catch (ex: NullPointerException) {

                throw ex
            } catch (e: Throwable) {

                // Reached only by throwables that the inner handler did not convert, such as fatal
                // ones rethrown by throwIfFatal.
                throw BundleFactory.m(e, "subscribeActual failed", e)
            }
        }
    }

    fun cancelLoading() {
        // There is no started or alreadyDoing state to reset here; windowVisible is cleared, so
        // the view counts as hidden until it is shown again.
        loadJob?.d(null)
        subscription?.dispose()
        windowVisible = false
    }

    fun setAlreadyDoing(b: Boolean) {

    }

    fun setBannerTag(bannerTag: String?) {
        this.bannerTag = bannerTag
    }

    fun loadBanner() {
        // Visibility is rechecked on every call, so a false isFirstLaunch hides the view and
        // launches nothing.
        if (CallInfoUtils.isFirstLaunch(context)) {
            setVisibility(View.VISIBLE)
            setMinimumHeight(context.resources.getDimensionPixelOffset(R.dimen.facebook_banner_height))
            // Only the existing job's check can stop a relaunch here; there is no alreadyDoing
            // guard, and with loadJob null a new job is always launched.
            loadJob?. takeIf { it.a() }?.let {
                return
            }

            loadJob =
                CoroutineHelper.launch(coroutineScope, null, t_2(this, null, 5), 3)
        } else {
            setVisibility(View.GONE)
        }
    }

    companion object {
        const val CLASS_INIT = 0

        @JvmStatic
        fun onAdResponse(bannerView: BannerMediumAdListView, aRESPONSE: mRESPONSE?) {
            bannerView.setAdPlaceholder(aRESPONSE)
        }
    }
}
