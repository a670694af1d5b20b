@file:JvmName("PlayerMembers")

package com.aldevan.solsavel.view

import com.aldevan.solsavel.model.PerformanceAdsModel
import kotlinx.coroutines.Job
import android.content.Context
import app.prefs.PreferenceStore
import com.aldevan.solsavel.remote.ApiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoFrameMetadataListener

/*
 * ExoPlayer's members under the short names the player views call them by (FlickstreePlayerView,
 * NewFlickstreePlayerView, AlarmVideoPlayerView). Each hands on to the library's member.
 */

/** getPlayWhenReady */
fun Player.z(): Boolean = playWhenReady

/** setPlayWhenReady */
fun Player.l0(playWhenReady: Boolean) {
    this.playWhenReady = playWhenReady
}

/** getCurrentTimeline */
fun Player.S0(): Timeline = currentTimeline

/** getCurrentMediaItemIndex */
fun Player.G0(): Int = currentMediaItemIndex

/** getRepeatMode */
fun Player.Q0(): Int = repeatMode

/** setRepeatMode */
fun Player.J0(repeatMode: Int) {
    this.repeatMode = repeatMode
}

/** addListener */
fun Player.h1(listener: Player.Listener) = addListener(listener)

/** isPlayingAd */
fun Player.t(): Boolean = isPlayingAd

/** getContentPosition */
fun Player.o0(): Long = contentPosition

/** stop */
fun Player.Q1() = stop()

/** release */
fun Player.K1() = release()

/** isPlayingAd */
val Player.isAdShown: Boolean
    get() = isPlayingAd

/** getPlaybackParameters */
fun Player.r(): PlaybackParameters = playbackParameters

/** seekTo(positionMs) within the current item; the command code is the library's own. */
fun Player.C1(@Suppress("UNUSED_PARAMETER") seekCommand: Int, positionMs: Long) = seekTo(positionMs)

/** seekTo(mediaItemIndex, positionMs); C.TIME_UNSET seeks to the item's default position. */
fun Player.B1(mediaItemIndex: Int, @Suppress("UNUSED_PARAMETER") seekCommand: Int, positionMs: Long,
              @Suppress("UNUSED_PARAMETER") isRepeatingCurrentItem: Boolean) = seekTo(mediaItemIndex, positionMs)

/**
 * The wait for the player's construction that each call of the compat player makes first; the
 * library's players are built complete, so there is nothing to wait for.
 */
fun Player.O1() {}

/** Same as [O1]. */
fun Player.J1() {}

/** prepare(mediaSource): setMediaSource, then prepare (a no-op when already prepared). */
fun ExoPlayer.M1(mediaSource: MediaSource?) {
    if (mediaSource != null) setMediaSource(mediaSource)
    prepare()
}

/** setVideoFrameMetadataListener */
fun ExoPlayer.N1(listener: VideoFrameMetadataListener) = setVideoFrameMetadataListener(listener)

/** setAudioAttributes(attributes, handleAudioFocus) */
fun ExoPlayer.L1(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) =
    setAudioAttributes(audioAttributes, handleAudioFocus)

/** getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled) */
fun Timeline.e(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int =
    getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled)

/** getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled) */
fun Timeline.k(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int =
    getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled)

/*
 * The banner ad answer's fields under the Java getter names the banner views (BannerAdView,
 * BannerMediumAdListView, MoPubBannerAdView) read them by.
 */

fun PerformanceAdsModel.mRESPONSE.getAd_id(): String? = ad_id

fun PerformanceAdsModel.mRESPONSE.getDefault_banner_url(): String? = default_banner_url

fun PerformanceAdsModel.mRESPONSE.getOther_banner_urls(): PerformanceAdsModel.mRESPONSE.OtherBannerUrls? = other_banner_urls

fun PerformanceAdsModel.mRESPONSE.OtherBannerUrls.getSmall(): String? = small

fun PerformanceAdsModel.mRESPONSE.OtherBannerUrls.getMedium(): String? = medium

/*
 * The banner views' load job (a kotlinx.coroutines Job) under the short names they call.
 */

/** cancel(cause) */
fun Job.d(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)

/** isActive */
fun Job.a(): Boolean = isActive

/** isCancelled: a stopped load is started again. */
fun Job.G(): Boolean = isCancelled

/**
 * Fetches one performance banner from the app's back end (as the other banner loaders ask for
 * it) and hands it, or null when none comes, to [onAd] on the main thread (MoPubBannerAdView).
 */
suspend fun Context.showGoogleAdImage(onAd: (PerformanceAdsModel.mRESPONSE?) -> Unit) {
    val context = this
    val ad = withContext(Dispatchers.IO) {
        try {
            ApiUtils.getSolsaVelApiService()
                .getPerformanceAds(
                    "1.62", "YOUR_APP_KEY", "JSON", "GET_SOLSAVEL_SHOWADS",
                    PreferenceStore(context).getCountryId(), null, null, "5.9.6"
                )
                .blockingGet().body()?.RESPONSE
        } catch (e: Exception) {
            null
        }
    }
    withContext(Dispatchers.Main) { onAd(ad) }
}

/** getAdapterPosition, as the player views call it on their list holder. */
fun androidx.recyclerview.widget.RecyclerView.ViewHolder.c(): Int = adapterPosition

/** The speed label of a speed row, as the player view reads it. */
fun com.aldevan.solsavel.model.SpeedParameterModel.getSpeed(): String = speed
