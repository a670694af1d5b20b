/*
 * Plays one or more video addresses in an ExoPlayer view, covering the content with a thumbnail
 * until playback first becomes ready, posting playback progress to a remote service, and routing
 * taps on the page's side buttons. setVideoUrls stores the URIs and may clear the saved position;
 * initializePlayer then builds the single player, wires this view in as listener and loads the
 * media through setCurrentPlayer. releasePlayer can save the window and position and drop the
 * player, so a later initializePlayer resumes there. Player callbacks drive the progress bar,
 * screen-on flag, thumbnail removal and play analytics. Rendered-frame times feed
 * updatePlaybackProgress, which throttles reports to 5-second buckets remembered in
 * lastProgressBucket.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.DefaultVideoMessage
import app.prefs.PreferenceStore
import app.ui2.AudioListFragment
import app.ui2.PlayerListener
import app.ui2.SpeedBottomSheetFragment
import app.ui2.VideoViewHolder2
import com.bumptech.glide.Glide
import com.aldevan.solsavel.model.SpeedParameterModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import org.json.JSONException
import org.json.JSONObject
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player.Events
import com.google.android.exoplayer2.Player.Commands
import com.google.android.exoplayer2.Player.Listener
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.DefaultRenderersFactory
import app.callbacks.RetryPolicy
import errormessage.PlayerErrorMessageProvider as ErrorMessage
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection

/**
 * Acts as its own player, media-source, click and touch listener, so each callback below reacts to
 * this view's own player and child views.
 */
class NewFlickstreePlayerView(context: Context, attrs: AttributeSet) : PlayerView(context, attrs),
    Listener, MediaSourceEventListener, MediaSourceCaller, View.OnClickListener,
    View.OnTouchListener {
    /**
     * Looked up in init; initializePlayer sets its imgLike child's activated state from liked.
     */
    @JvmField val likeView: LikeView
    /**
     * The exo_settings view: it shows the current speed with an "x" suffix, and a click on it
     * opens the speed sheet.
     */
    private val speedText: TextView
    @JvmField val likeContainer: ConstraintLayout
    @JvmField val addStoryButton: ImageView
    private val shareButton: ImageView
    /**
     * Rebuilt with eight unselected entries on every initializePlayer; index 3 holds "1.0", which
     * onClick uses as the default selection.
     */
    var speedParameters = ArrayList<SpeedParameterModel>()
    /**
     * Created on the first settings click and reused while its dialog exists.
     */
    var speedDialog: SpeedBottomSheetFragment? = null
    /**
     * Built once in init and shared by every media-source factory in setCurrentPlayer.
     */
    private val dataSourceFactory: DefaultDataSourceFactory
    private val loadControl: DefaultLoadControl
    /**
     * Null until initializePlayer and again after releasePlayer's saving branch; initializePlayer
     * returns early while it is set, so at most one instance exists at a time.
     */
    private var player: SimpleExoPlayer? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Replaced as a whole by setVideoUrls. The set, share and add-audio branches of onClick read
     * element 0, so they need at least one URI.
     */
    protected var videoUris: ArrayList<Uri>? = null
    /**
     * Read only in initializePlayer, so a change takes effect when the player is next built.
     */
    @JvmField var repeatEnabled = false
    @JvmField var playWhenReady = false
    protected var wasPlayingOnRelease = false
    protected var released = false
    var trackSelector: DefaultTrackSelector? = null
    protected var trackSelectionParameters: TrackSelectionParameters? = null
    protected var eventsListener: PlayerListener? = null
    @JvmField val context: Context
    @JvmField var callback: VideoViewHolder2? = null
    private var language: String? = null
    @JvmField var videoUniqId: String? = null
    /**
     * Compared by identity in setCurrentPlayer, so media is loaded at most once per player
     * instance.
     */
    private var currentPlayer: Player? = null
    /**
     * -9223372036854775807L is the sentinel for no saved position. releasePlayer stores a value of
     * at least 0 here, and setVideoUrls puts the sentinel back when the list changes.
     */
    private var resumePosition = -9223372036854775807L
    /**
     * Stays -1 until releasePlayer saves a window; the seek in initializePlayer clamps it to 0.
     */
    var resumeWindowIndex = -1
    /**
     * Milliseconds, derived from the last rendered frame's presentation time.
     */
    private var playbackPosition: Long = 0
    /**
     * Starts at 0, so frames in the first 5000 ms never count as a crossing.
     */
    private var lastProgressBucket = 0L
    @JvmField var liked = false
    /**
     * Exists from initializePlayer until state 3 or releasePlayer removes it from the content
     * frame.
     */
    private var thumbImage: ImageView? = null
    /**
     * Read only while initializePlayer creates the thumbnail, so it must be set before that call.
     */
    @JvmField var thumbUrl: String? = null
    var isDefault = false

    /**
     * Builds the track selector, renderers and player, covers the content frame with a black
     * thumbnail, then loads media and, when a position was saved, seeks to it.
     */
    fun initializePlayer() {
        // Create a default TrackSelector
        if (null != player) {
            // Makes repeated calls no-ops while a player exists, including the call from
            // onPlayerErrorChanged.
            return
        }
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val parametersBuilder = DefaultTrackSelector.Parameters.Builder(getContext())
        // Clear the disabled flag of renderer 3
        parametersBuilder.setRendererDisabled(3, false)
        trackSelectionParameters = parametersBuilder.build()
        trackSelector = DefaultTrackSelector(getContext(), trackSelectionFactory)
        trackSelector!!.setParameters(trackSelectionParameters!!)
        // Keeps the last shown frame when the player is reset or replaced.
        setKeepContentOnPlayerReset(true)

        // Create the player
        val renderersFactory = DefaultRenderersFactory(context)
        renderersFactory.setExtensionRendererMode(2)
        val builder = SimpleExoPlayer.Builder(context, renderersFactory)
        builder.setLoadControl(loadControl)
        builder.setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
        builder.setTrackSelector(trackSelector!!)
        player = builder.build()
        setPlayer(player)
        // The controller hides 2000 ms after it is shown.
        setControllerShowTimeoutMs(2000)
        setControllerHideOnTouch(true)
        // Added only when absent, so it appears once per build and stays on top of the video until
        // removed in onPlaybackStateChanged or releasePlayer.
        if (null == thumbImage) {
            val frameLayout =
                findViewById<ViewGroup>(R.id.exo_content_frame)
            thumbImage = ImageView(context)
            thumbImage?.id = R.id.thumbImg
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.FILL
            thumbImage?.layoutParams = layoutParams
            thumbImage?.setBackgroundColor(Color.BLACK)
            frameLayout.addView(thumbImage)
            val image = thumbImage
            if (thumbUrl != null) {
                // The Glide request is tied to this view; with no thumbUrl the cover is plain
                // black.
                Glide.with(this@NewFlickstreePlayerView).load(thumbUrl).into(image!!)
            }
        }
        // Passes 2 when repeatEnabled and 0 otherwise.
        player!!.J0(if (repeatEnabled) 2 else 0)
        player!!.h1(this)
        setErrorMessageProvider(ErrorMessage(this))
        player!!.l0(playWhenReady)
        // Only the first lambda argument, a presentation time in microseconds, is used; it becomes
        // the input to updatePlaybackProgress.
        player!!.N1 { presentationTimeUs, _, _, _ -> updatePlaybackProgress(presentationTimeUs) }
        // With no saved position, media is loaded only if URIs exist. Otherwise media is loaded
        // and the player seeks, for example window -1 and 12000 ms become seekTo(0, 12000).
        if (resumePosition == -9223372036854775807L) {
            if (null != videoUris && videoUris!!.isNotEmpty()) {
                setCurrentPlayer(player!!)
            }
        } else {
            setCurrentPlayer(player!!)
            player!!.seekTo(max(0, resumeWindowIndex), resumePosition)
        }
        likeView.findViewById<View>(R.id.imgLike).isActivated = liked
        // Order matters: the settings branch of onClick maps list indices to the sheet's
        // highlighted row.
        speedParameters = ArrayList()
        speedParameters.add(SpeedParameterModel(false, "0.25"))
        speedParameters.add(SpeedParameterModel(false, "0.5"))
        speedParameters.add(SpeedParameterModel(false, "0.75"))
        speedParameters.add(SpeedParameterModel(false, "1.0"))
        speedParameters.add(SpeedParameterModel(false, "1.25"))
        speedParameters.add(SpeedParameterModel(false, "1.5"))
        speedParameters.add(SpeedParameterModel(false, "1.75"))
        speedParameters.add(SpeedParameterModel(false, "2.0"))
    }

    // Reports the playback progress every 5 seconds of played video
    private fun updatePlaybackProgress(presentationTimeUs: Long) {
        // Local copy so the null check and the later calls use the same instance.
        val exoPlayer = player
        if (exoPlayer != null) {
            if (exoPlayer.t()) {
                // Forcing 0 blocks the report through the position > 0 test and resets the bucket
                // to 0.
                playbackPosition = 0L
            } else {
                // Truncates, so 14,999,999 µs becomes 14,999 ms.
                playbackPosition = TimeUnit.MILLISECONDS.convert(presentationTimeUs, TimeUnit.MICROSECONDS)
            }
            val position = playbackPosition
            // A report goes out only when the whole-millisecond position is strictly inside (0,
            // duration) and has entered a new 5000 ms interval past the first. For example, moving
            // from 14,999 ms to any frame at 15,000 ms or later is reported once.
            val bucket = position / 5000L
            val crossed = bucket != lastProgressBucket
            // Updated even when nothing is posted. A seek from 30 s back to 10 s moves the bucket
            // from 6 to 2, so a report goes out at 10 s as well.
            lastProgressBucket = bucket
            if (position > 0L && position < exoPlayer.getDuration() && bucket > 0L && crossed) {
                // The post carries the fixed version, the device id from PreferenceStore, the
                // video id, the language, the position in ms and the duration; the work is
                // subscribed on the io scheduler.
                val request = ApiUtils.getSolsaVelApiService()
                    .postContentCompleted(
                        getVersion(),
                        "YOUR_API_KEY",
                        PreferenceStore(getContext()).getDeviceId(),
                        "JSON",
                        "POST_VIDEO_PROGRESS",
                        videoUniqId,
                        language,
                        playbackPosition,
                        exoPlayer.getDuration()
                    ).subscribeOn(Schedulers.io())
                // Despite its name, this is the main-thread scheduler that results are observed
                // on.
                val onError = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                // Passed to subscribe as the observer of the request.
                val onSuccess = RetryPolicy(5)
                // A NullPointerException is rethrown as is, and any other Throwable is wrapped in
                // a NullPointerException that keeps it as the cause.
                try {
                    request.observeOn(onError).subscribe(onSuccess)
                    return
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    val failure = NullPointerException("subscribeActual failed")
                    failure.initCause(e)
                    throw failure
                }
            }
        }
    }

    /**
     * Always removes the thumbnail. It saves position and frees the player only when the player's
     * t() returns false; a null player counts as true.
     */
    fun releasePlayer() {
        released = false
        thumbImage?.run {
            this@NewFlickstreePlayerView.findViewById<ViewGroup>(R.id.exo_content_frame).removeView(this)
            // Clearing the field lets the next initializePlayer create a fresh thumbnail and
            // reload thumbUrl.
            thumbImage = null
        }
        if (!(player?.t() ?: true)) {
            wasPlayingOnRelease = player?.z() ?: true
            resumeWindowIndex = player?.G0() ?: 0
            // Clamped to at least 0, so the next initializePlayer takes its seeking branch.
            resumePosition = max(0L, player?.o0() ?: 0L)
            player?.Q1()
            player?.K1()
            // currentPlayer still refers to the old instance, so the identity check in
            // setCurrentPlayer lets the next player load the media.
            player = null
        } else {
            // In this branch the player is kept, so the next initializePlayer returns at once.
            player?.l0(false)
        }
    }

    fun getSupportedTypes(): IntArray {
        // Matches the DASH, HLS and progressive branches of setCurrentPlayer; type 1 is handled
        // there but not listed here.
        return intArrayOf(0, 2, 4)
    }

    fun setVideoLanguage(language: String?) {
        this.language = language
    }

    private fun getVersion(): String {
        // Sent as the first argument of every progress post.
        return "1.62"
    }

    fun getDuration(): Long {
        // 0 when no player exists.
        return player?.getDuration() ?: 0L
    }

    val currentPosition: Long
        get() = player?.getCurrentPosition() ?: 0L

    val currentWindowIndex: Int
        get() = player?.G0() ?: 0

    private val nextWindowIndex: Int
        get() = player?.S0()!!.e(player!!.G0(), player!!.Q0(), false)

    private val previousWindowIndex: Int
        get() = player?.S0()!!.k(player!!.G0(), player!!.Q0(), false)

    /**
     * Only a player other than the current one, and equal to this view's player, triggers a load.
     * Each URI gets a source chosen by its inferred type: 0 DASH, 1 SmoothStreaming, 2 HLS, 4
     * progressive.
     */
    private fun setCurrentPlayer(currentPlayer: Player) {
        if (this.currentPlayer !== currentPlayer) {
            this.currentPlayer = currentPlayer
            if (currentPlayer === player) {
                // With no URI list, currentPlayer is still updated, so later calls for the same
                // player load nothing.
                videoUris?.let {
                    val mediaSources =
                        arrayOfNulls<MediaSource>(it.size)
                    for (i in videoUris!!.indices) {
                        val uri = videoUris!![i]
                        val type = com.google.android.exoplayer2.util.Util.inferContentType(uri)
                        mediaSources[i] = when (type) {
                            0 -> DashMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri))
                            1 -> SsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri))
                            2 -> HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri))
                            4 -> ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri))
                            else -> {
                                // One unsupported address aborts the whole load, including the
                                // addresses before it.
                                throw IllegalStateException("Unsupported type: $type")
                            }
                        }
                    }
                    // A single URI is used directly; several play in list order, for example
                    // [a.m3u8, b.mp4] gives HLS then progressive. requireNoNulls holds because
                    // every slot is filled or an exception was thrown.
                    val mediaSource =
                        if (it.size == 1) mediaSources[0]
                        else ConcatenatingMediaSource(*mediaSources.requireNoNulls())

                    player?.M1(mediaSource)
                }
            }
        }
    }

    fun setIsAssigned(isAssigned: Boolean) {}
    fun setIsDefault(isDefault: Boolean) {
        this.isDefault = isDefault
    }

    /**
     * No-op without a player; only the speed argument is given to PlaybackParameters.
     */
    private fun setPlaybackSpeed(speed: Float) {
        val exoPlayer = player
        if (exoPlayer != null) {
            val parameters = PlaybackParameters(speed)
            exoPlayer.setPlaybackParameters(parameters)
        }
    }

    /** The video addresses to play ([setVideoUrls]). */
    fun urls(videoUrls: Array<String>) = setVideoUrls(videoUrls)

    /** The language reported with the playback progress. */
    fun language(): String? = language

    /** The side column with the like, share and story buttons. */
    val ShareContainer: View
        get() = findViewById(R.id.sideActions)

    /** Whether playback starts by itself once the player is built again. */
    var autoPlay: Boolean
        get() = playWhenReady
        set(value) {
            // Read only when initializePlayer runs, not applied to a live player.
            playWhenReady = value
        }

    /** The position the rebuilt player seeks to; C.TIME_UNSET for none. */
    var seekPosition: Long
        get() = resumePosition
        set(value) {
            // setVideoUrls puts the sentinel back whenever the list changes, so set this after
            // setVideoUrls.
            resumePosition = value
        }

    /** Hides the video-tone controls, for a plain video. */
    fun releaseControllers() = setUiControllersVisibility(false)

    /**
     * Hiding the controller makes the content frame send clicks to onClick, which reports them as
     * base clicks. Showing it again does not remove that listener.
     */
    fun setUiControllersVisibility(visibility: Boolean) {
        useController = visibility
        if (!visibility) {
            val frameLayout = findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
            frameLayout.setOnClickListener(this)
        }
    }

    /**
     * Only stores URIs and never touches a live player; they are loaded when setCurrentPlayer next
     * sees a new player instance. An empty array gives an empty list.
     */
    fun setVideoUrls(videoUrls: Array<String>) {
        val previousUris = videoUris
        videoUris = ArrayList()
        if (videoUrls.isNotEmpty()) {
            for (i in videoUrls.indices) {
                videoUris?.add(Uri.parse(videoUrls[i]))
            }
        }
        // A saved position belongs to the video it was saved for.
        if (videoUris != previousUris) resumePosition = -9223372036854775807L
    }

    private fun setPlayerLogo(logoUri: Uri) {
    }

    /**
     * Reacts only while a player exists; each handled state sets progress-bar visibility and the
     * screen-on flag.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        player?.run {
            when (playbackState) {
                // The progress bar appears in state 2 only when the player's z() returns true.
                2 -> if (z()) setProgressVisible(true)
                4 -> {
                    setProgressVisible(false)
                    setKeepScreenOn(false)
                }
                // Runs each time state 3 arrives, so the play event can be reported more than once
                // per video, while the thumbnail is removed only the first time.
                3 -> {
                    setKeepScreenOn(true)
                    thumbImage?.run {
                        this@NewFlickstreePlayerView.findViewById<ViewGroup>(R.id.exo_content_frame).removeView(this)
                        thumbImage = null
                    }
                    setProgressVisible(false)
                    val holder = callback
                    if (holder != null) {
                        // The item is looked up again at holder.c() for each field, so all values
                        // come from the holder's current position.
                        val adapter = holder.adapter
                        val applicationDefaultRingtone =
                            adapter.context.application as DialerApplication
                        val packageName = adapter.item[holder.c()]?.name
                        val category = adapter.item[holder.c()]?.category
                        val uniq_id = adapter.item[holder.c()]?.uniq_id
                        applicationDefaultRingtone.trackVideoEvent(
                            packageName,
                            category,
                            uniq_id,
                            "Video_Play"
                        )
                        try {
                            val jsonObject = JSONObject()
                            // The name is sent only when it is non-null and the adapter is not a
                            // videos list; otherwise it is an empty string.
                            val nam =
                                if (null != adapter.item[holder.c()]?.name && !adapter.isVideosList)
                                    adapter.item[holder.c()]?.name
                                else ""
                            jsonObject.put("Ringtone_name", nam)
                            // org.json drops the key when the value is null, so a missing category
                            // leaves it out.
                            jsonObject.put(
                                "Category",
                                adapter.item[holder.c()]?.category
                            )
                            jsonObject.put(
                                "Video_id",
                                if (null != adapter.item[holder.c()]?.uniq_id) adapter.item[holder.c()]?.uniq_id else ""
                            )
                            Repositories.getInstance()
                                .postApiEvent(adapter.context, "Video_Play", jsonObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                1 -> {
                    setProgressVisible(false)
                    setKeepScreenOn(false)
                }
                else -> Log.e(TAG, "onPlayerStateChanged unknown: $playbackState")
            }
        }
    }

    private fun setVideoCategory(category: String) {
    }

    // Tap
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only finger-up events are reported, and only while a listener is set; v.id == id means
        // the touch was on this view itself.
        if (event.action == MotionEvent.ACTION_UP && null != eventsListener) {
            if (v.id == id) {
                eventsListener?.onBaseClick()
            }
            if (v.id == R.id.exo_play) {
                eventsListener?.onPlayClick()
            }
            if (v.id == R.id.exo_pause) {
                eventsListener?.onPauseClick()
            }
        }
        // Inside run, id is the overlay's id, so only touches on the overlay are consumed; all
        // others return false and keep default handling.
        overlayFrameLayout?.run {
            if (v.id == id) return true
        }
        return false
    }

    // ------------------------------------------------------------------------ //
    // Public Methods
    // ------------------------------------------------------------------------ //
    fun setExoPlayerEventsListener(listener: PlayerListener?) {
        eventsListener = listener
    }

    /**
     * Uses GONE, so a hidden bar takes no space; with no bar set this does nothing.
     */
    fun setProgressVisible(visible: Boolean) {
        if (null != progressBar) {
            progressBar?.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun getmPlayer(): SimpleExoPlayer? {
        return player
    }

    // ------------------------------------------------------------------------ //
    // ClickListener
    // ------------------------------------------------------------------------ //
    override fun onClick(v: View) {
        if (null != eventsListener) {
            if (v.id == R.id.exo_content_frame) eventsListener?.onBaseClick()
        }
        if (v.id == R.id.const_remove_view_text) {
            if (null != callback) {
                callback?.onRemove()
            }
        } else if (v.id == R.id.constSetVideo) {
            if (null != callback) {
                // For the default video shown in videoPlayerActivity, it opens DialtactsActivity
                // with cleared task flags and the selection message, then finishes the current
                // activity instead of calling back.
                if (isDefault && context is videoPlayerActivity) {
                    context.startActivity(
                        Intent(
                            context,
                            DialtactsActivity::class.java
                        ).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                            .putExtra(
                                "AssignMessage",
                                DefaultVideoMessage.SHOWVIDEOSELECTION
                            )
                    )
                    (context as videoPlayerActivity).finish()
                } else if (null != videoUniqId) {
                    callback!!.onSet(videoUris!![0].toString(), videoUniqId)
                } else {
                    callback!!.onSet(videoUris!![0].toString(), null)
                }
            }
        } else if (v.id == R.id.imgAddAudio) {
            // Needs a non-empty URI list; the first URI and the video id go to AudioVideoMerge.
            context.startActivity(
                Intent(context, AudioVideoMerge::class.java).putExtra(
                    "uniqID",
                    videoUniqId
                ).putExtra("videopath", videoUris!![0].toString())
            )
        } else if (v.id == R.id.exo_settings) {
            // Needs a live player.
            val currentSpeed = player!!.r().speed

            speedText.text = currentSpeed.toString() + "x"

            // Find speed index
            var selection = 3
            for (index in speedParameters.indices) {
                val parameter = speedParameters[index]
                if (currentSpeed == parameter.getSpeed().toFloat()) {
                    selection = index
                }
            }
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager

            // The sheet is reused while its dialog exists. Later clicks reshow the same instance and
            // only update its highlighted row.
            speedDialog?.takeIf { it.dialog != null }?.let {
                it.dialog?.show()
                it.adapter?.selected = selection

                return
            }

            val bundle = Bundle()
            bundle.putParcelableArrayList("arg_speed", speedParameters)
            bundle.putInt("arg_speed_selected", selection)
            speedDialog = SpeedBottomSheetFragment().also {
                it.arguments = bundle
                // A label outside the eight known values leaves the speed unchanged but still
                // updates the text.
                it.speedCallback = app.speed.SpeedChangeListener { label ->
                    if ("0.25" == label) {
                        setPlaybackSpeed(0.25f)
                    } else if ("0.5" == label) {
                        setPlaybackSpeed(0.5f)
                    } else if ("0.75" == label) {
                        setPlaybackSpeed(0.75f)
                    } else if ("1.0" == label) {
                        setPlaybackSpeed(1.0f)
                    } else if ("1.25" == label) {
                        setPlaybackSpeed(1.25f)
                    } else if ("1.5" == label) {
                        setPlaybackSpeed(1.5f)
                    } else if ("1.75" == label) {
                        setPlaybackSpeed(1.75f)
                    } else if ("2.0" == label) {
                        setPlaybackSpeed(2.0f)
                    }

                    speedText.text = label + "x"
                    // The sheet is collapsed and its dialog hidden, not dismissed, so the dialog
                    // survives and the reuse branch above applies on the next click.
                    speedDialog!!.run {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        dialog?.hide()
                    }
                }
            }
            speedDialog?.show(fragmentManager, speedDialog?.tag)
        } else if (v.id == R.id.imgShare) {
            // Same call as setting a video that has no id: first URI and null.
            callback!!.onSet(videoUris!![0].toString(), null)
        } else if (v.id == R.id.imgAddStory) {
            callback!!.showAddStoryDialog()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
        const val initMarker = 0

        /** A rendered frame's time (µs), posted by the frame listener (PlayerSeekTask case 2). */
        @JvmStatic
        fun reportProgress(view: NewFlickstreePlayerView, positionUs: Long) {
            view.updatePlaybackProgress(positionUs)
        }
        private const val TAG = "PlayerView-zaq"

        /** The page holder's setters (VideoViewHolder2): the addresses to play. */
        @JvmStatic
        fun applyVideoUrls(view: NewFlickstreePlayerView, videoUrls: Array<String>) = view.setVideoUrls(videoUrls)

        /** Whether the page's video is assigned as a ringtone video. */
        @JvmStatic
        fun applyAssignedDefault(view: NewFlickstreePlayerView, assigned: Boolean) = view.setIsAssigned(assigned)

        /** Whether the page's video is the default video. */
        @JvmStatic
        fun applyIsDefault(view: NewFlickstreePlayerView, isDefault: Boolean) {
            // Same effect as setIsDefault.
            view.isDefault = isDefault
        }

        /** A campaign creative plays with the player's controls shown (ResponseHandler). */
        @JvmStatic
        fun applyUiControllersVisible(view: NewFlickstreePlayerView) = view.setUiControllersVisibility(true)

        /** The feed's videos are reported in English. */
        @JvmStatic
        fun applyEnglishLanguage(view: NewFlickstreePlayerView) {
            // This language is sent with every later progress post.
            view.language = "English"
        }
    }

    /**
     * Runs after PlayerView's constructor has inflated its layout. Each id looked up here must
     * exist in that layout, or assigning null to these non-null fields throws
     * NullPointerException.
     */
    init {
        likeView = findViewById(R.id.imgVideoLike)
        speedText = findViewById(R.id.exo_settings)
        likeContainer = findViewById(R.id.contImgLike)
        shareButton = findViewById(R.id.imgShare)
        addStoryButton = findViewById(R.id.imgAddStory)
        this.context = context
        playbackPosition = 0
        speedText.text = "1.0x"
        speedText.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        addStoryButton.setOnClickListener(this)
        // The set-video button is wired here but not kept in a field.
        findViewById<View>(R.id.constSetVideo).setOnClickListener(this)
        // Set touch listener
        setOnTouchListener(this)

        // Measures bandwidth during playback.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this.context).build()

        // Produces DataSource instances through which media data is loaded.
        dataSourceFactory = DefaultDataSourceFactory(
            this.context,
            com.google.android.exoplayer2.util.Util.getUserAgent(this.context, context.getString(R.string.applicationLabel)),
            bandwidthMeter
        )

        // Load control with short buffers: 2 s minimum, 5 s maximum, 0.5 s to start or resume playback
        // Arguments: minimum 2000 ms, maximum 5000 ms, 500 ms before start and 500 ms before
        // resuming after a rebuffer.
        loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(2000, 5000, 500, 500).build()
    }

    /**
     * Empty bodies: these callbacks have no effect on this view.
     */
    override fun onRenderedFirstFrame() {}

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

    override fun onCues(items: List<com.google.android.exoplayer2.text.Cue>) {}

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onAvailableCommandsChanged(event: Commands) {}

    override fun onTracksChanged(info: Tracks) {}

    /**
     * Any other error, or a cleared (null) error, calls initializePlayer, which rebuilds only if
     * the player has already been dropped.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Error code 1002: playback fell behind the live window
        if (error?.errorCode == 1002) {
            player?.let {
                // Calls B1 with the current window, 4, the unset-time sentinel and false, then
                // prepares the same player again.
                it.B1(it.G0(), 4, -9223372036854775807L, false)
                player!!.prepare()
            }
            return
        }
        initializePlayer()
    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {}

    override fun onIsPlayingChanged(enabled: Boolean) {}

    override fun onAudioSessionIdChanged(value: Int) {}

    override fun onSourceInfoRefreshed(source: MediaSource, info: Timeline) {}

    override fun onMediaMetadataChanged(value: MediaMetadata) {}

    override fun onPositionDiscontinuity(first: PositionInfo, second: PositionInfo, value: Int) {}

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only portrait video, for example 720×1280, gets fixed-height mode and the O1 call;
        // landscape and square, for example 1080×1080, use FIT.
        if (videoSize.height > videoSize.width) {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
            player?.O1()
            return
        }
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onAudioAttributesChanged(value: com.google.android.exoplayer2.audio.AudioAttributes) {}

    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {}

    override fun onVolumeChanged(value: Float) {}

    override fun onIsLoadingChanged(enabled: Boolean) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onRepeatModeChanged(value: Int) {}

    override fun onEvents(player: com.google.android.exoplayer2.Player, value: Events) {}

    override fun onPlaybackSuppressionReasonChanged(value: Int) {}

    override fun onCues(value: com.google.android.exoplayer2.text.CueGroup) {}
}
