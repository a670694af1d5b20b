/*
 * Plays an introductory video in landscape, with a toolbar that can show a Skip label and lead on
 * to the dialer. onCreate parses a JSON list of video import options from PreferenceStore and
 * takes the URL and video id of the first entry named intro_video. It then sets up the player view
 * and restores its position from a saved bundle. The player is created and released in pairs that
 * depend on SDK level: onStart and onStop above 23, and onResume and onPause at 23 or below.
 * onSaveInstanceState writes the keys that onCreate reads back.
 */
package com.aldevan.solsavel.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.common.dialer.ui.base.BaseActivity
import app.dispatch.MultiDispatchHandler
import app.gallery.AnswerHost
import app.gallery.RetryActionCallback
import app.gallery.TrimActionCallback
import app.prefs.PreferenceStore
import com.google.android.exoplayer2.util.Util as BuildVersion
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.databinding.ActivityYoutubeBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class IntroductoryVideoActivity : BaseActivity(), TrimActionCallback,
    AnswerHost, RetryActionCallback {
    /**
     * Null until onCreate inflates it, so onConfigurationChanged reaches the toolbar only through
     * safe calls.
     */
    var binding: ActivityYoutubeBinding? = null
    /**
     * Assigned at the end of onCreate; each lifecycle callback checks it before creating or
     * releasing the player.
     */
    var playerView: NewFlickstreePlayerView? = null
    /**
     * Nullable, but only an exact true shows the Skip label, so null behaves like false.
     */
    var skipVisible: Boolean? = false
    /**
     * Closes the screen the way a plain back press would.
     */
    override fun onTrigger() {
        super.onBackPressed()
    }

    override fun onRetry() {
        // Sets the offer-badge flag first, then opens the dialer and finishes this screen.
        val preferenceStore = PreferenceStore(this)
        preferenceStore.isShownOfferBadge = true
        startActivity(
            Intent(
                this@IntroductoryVideoActivity,
                DialtactsActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )
        // The intent flag only covers the opening activity, so this call also drops the transition
        // of this screen.
        overridePendingTransition(0, 0)
        if (playerView != null) {
            // Above 23 the player would otherwise be released in onStop; this releases it before
            // finish(). At 23 or below, onPause releases it.
            if (BuildVersion.SDK_INT > 23) {
                playerView?.releasePlayer()
            }
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the toolbar and goes fullscreen, and portrait reverses both; any other
        // orientation value leaves the window as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.toolbaryoutube?.visibility = View.GONE
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.toolbaryoutube?.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityYoutubeBinding.inflate(layoutInflater).also {
            this.binding = it
        }
        setContentView(binding.root)
        val intent = intent
        // The extra's key is the value of a string resource; if the extra is missing, the result
        // is false.
        skipVisible = intent?.getBooleanExtra(getString(R.string.isskipvisible), false)
        val preferenceStore = PreferenceStore(this@IntroductoryVideoActivity)
        val gson = Gson()
        val json: String? = preferenceStore.videoImportOptions
        // Gson returns null for a null JSON string, which is why both loops below check for null
        // first.
        val getVideoImportResponse = gson.fromJson<List<VideoImportOptionsModel.RESPONSE>>(
            json,
            object : TypeToken<List<VideoImportOptionsModel.RESPONSE>>() {}.type
        )
        var videoUrl: String? = null
        if (getVideoImportResponse != null) {
            for (response in getVideoImportResponse) {
                // The match is case-sensitive, and an entry with a null name never matches. The
                // loop stops at the first match.
                if (response?.name.equals("intro_video", false)) {
                    videoUrl = response.urlLink
                    break
                }
            }
        }
        var videoId: String? = null
        if (getVideoImportResponse != null) {
            // Uses the same first-match rule as the URL loop, so the id and the URL come from the
            // same entry.
            for (response in getVideoImportResponse) {
                if (response?.name.equals("intro_video", false)) {
                    videoId = response.videoId
                    break
                }
            }
        }
        val ytPlayer = binding.ytPlayer
        val player = MultiDispatchHandler(ytPlayer, 13)
        // If no intro_video entry exists, the player gets one empty URL.
        ytPlayer.urls(arrayOf((videoUrl ?: "")))
        ytPlayer.language()
        player.videoIdInfo(videoId, "Solsavel Social Media", "FtPlayer")
        ytPlayer.repeatEnabled = true
        ytPlayer.playWhenReady = true
        ytPlayer.ShareContainer.visibility = View.GONE
        // Only present when the activity is recreated; missing keys fall back to autoplay on,
        // window -1 and the given position default.
        savedInstanceState?.let {
            it.getBoolean("PARAM_IS_AD_WAS_SHOWN", false)
            ytPlayer.autoPlay = it.getBoolean("PARAM_AUTO_PLAY", true)
            ytPlayer.resumeWindowIndex = it.getInt("PARAM_WINDOW", -1)
            ytPlayer.seekPosition = it.getLong("PARAM_POSITION", -9223372036854775807L)
        }
        ytPlayer.releaseControllers()
        player.progressBarVisible()
        ytPlayer.initializePlayer()
        this.playerView = ytPlayer
        binding.toolbaryoutube.title = "Introductory Offer"
        // The label text is set only when the extra is true. INVISIBLE hides the view but keeps
        // its space in the toolbar layout.
        if (skipVisible == true) {
            val builder = SpannableStringBuilder()
            builder.append(SpannableString("Skip"))
            binding.toolbaryoutube.nextView.setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            binding.toolbaryoutube.nextView.visibility = View.INVISIBLE
        }
        // The toolbar gets this activity through weak references, so it can call back without
        // keeping the activity alive.
        binding.toolbaryoutube.weakRef = WeakReference(this)
        binding.toolbaryoutube.infoWeakRef = WeakReference(this)
        binding.toolbaryoutube.retryWeakRef = WeakReference(this)
        // Locks the screen to landscape while still letting the sensor choose either landscape
        // direction.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onPause() {
        super.onPause()
        if (playerView != null) {
            // Pairs with onResume: at 23 or below, the player lives only between resume and pause.
            if (BuildVersion.SDK_INT <= 23) {
                playerView?.releasePlayer()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (playerView != null) {
            // At 23 or below, the player is always re-created here. Above that, it is re-created
            // only when the view holds no player.
            if (BuildVersion.SDK_INT <= 23 || playerView?.player == null) {
                playerView?.initializePlayer()
            }
        }
        // Every resume logs the screen to both the application's tracker and the event API.
        val analytics = application as DialerApplication
        analytics.trackScreen("IntroOfferVideo", "IntroductoryVideoActivity")
        val contentJson = JSONObject()
        try {
            contentJson.put("screen_name", "IntroOfferVideo")
            Repositories.getInstance().postApiEvent(
                this,
                "screen_view",
                contentJson
            )
        } catch (e: JSONException) {
            // A JSON failure is only printed, and the screen_view event is then not posted.
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys match those read in onCreate. With no player, nothing is saved and onCreate's
        // defaults apply.
        playerView?.player?.let { player ->
            outState.run {
                putBoolean("PARAM_IS_AD_WAS_SHOWN", player.isAdShown)
                putBoolean("PARAM_AUTO_PLAY", player.playWhenReady)
                putInt("PARAM_WINDOW", player.currentWindowIndex)
                putLong("PARAM_POSITION", player.currentPosition)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (playerView != null) {
            // Pairs with onStop: above 23, the player lives between start and stop.
            if (BuildVersion.SDK_INT > 23) {
                playerView?.initializePlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (playerView != null) {
            if (BuildVersion.SDK_INT > 23) {
                playerView?.releasePlayer()
            }
        }
    }

}
