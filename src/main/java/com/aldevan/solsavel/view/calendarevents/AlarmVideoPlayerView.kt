/*
 * A list-page video player that builds an ExoPlayer for one or more video URIs, shows a thumbnail
 * until the first ready state, and routes the page's buttons to the holder that owns the page. The
 * caller first sets URLs, flags and thumbUrl, then calls setCallbackListener, which runs
 * initPlayer. initPlayer uses the load control and data source factory built in init, then
 * setCurrentPlayer turns the URIs into one media source. Player callbacks come back to this view:
 * state changes drive the spinner, screen lock, thumbnail and a play event, and each rendered
 * frame posts reportProgress, which reports every new five-second mark. releasePlayer saves the
 * position, frees the player, and lets a later initPlayer build a fresh one.
 */
package com.aldevan.solsavel.view.calendarevents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import lettertile.LetterTileDrawable as AnswerHost
import com.bumptech.glide.Glide
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.videoPlayerActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import errormessage.PlayerErrorMessageProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import app.clicks.DefaultVideoMessage
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import app.ui2.AudioListFragment
import app.ui2.InfoDialogFragment
import app.ui2.PlayerListener
import app.ui.VideoRingtoneHolder
import com.aldevan.solsavel.model.VideoBean
import videolist.VideoListViewModel
import videolist.ViewModelHolder
import videolist.ViewModelFactory

class AlarmVideoPlayerView(context: Context, attrs: AttributeSet) : PlayerView(context, attrs), View.OnClickListener,
    View.OnTouchListener, MediaSource.MediaSourceCaller, Player.Listener, MediaSourceEventListener {
    /**
     * Receives content-frame clicks from onClick and view or play/pause touches from onTouch;
     * while it is null those events go nowhere.
     */
    private var exoPlayerEventsListener: PlayerListener? = null

    /**
     * Built by initPlayer and set back to null by releasePlayer, so most readers below check it
     * before use.
     */
    private var player: ExoPlayer? = null
    /**
     * Created in initLoadControl and dereferenced with !! in setCurrentPlayer, so media can only
     * load if init built the load control without throwing.
     */
    private var dataSourceFactory: DefaultDataSourceFactory? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    private var loadControl: DefaultLoadControl? = null
    /**
     * The player whose media setCurrentPlayer last loaded; passing the same player again skips
     * rebuilding the sources.
     */
    private var player0: Player? = null
    var progressBar: ProgressBar? = null
    var videoUris: ArrayList<Uri>? = null
        private set
    /**
     * Read only in initPlayer when the repeat mode is set, so changing it later does not affect a
     * player that already exists.
     */
    private var repeatEnabled = false
    private var playWhenReady = false
    private var savedPlayWhenReady = false
    var released: Boolean = false
        private set
    var videoSelectionCallback: VideoRingtoneHolder? = null
    var videoLanguage: String? = null
        private set
    /**
     * The video's id; it is sent with progress reports and alarm assignment, and passed on as the
     * "uniqID" extra to the audio-merge screen.
     */
    private var uniqueId: String? = null

    /**
     * When true and the host is videoPlayerActivity, the set-video click opens DialtactsActivity
     * instead of assigning the video.
     */
    private var isDefault = false
    private val context: Context
    /**
     * Added to the content frame by initPlayer, and removed on the first STATE_READY or by
     * releasePlayer; null means no thumbnail is showing.
     */
    var thumbView: ImageView? = null
        private set
    /**
     * Read only while initPlayer creates the thumbnail, so it must be set before that call to show
     * an image.
     */
    var thumbUrl: String? = null

    /**
     * Stays C.TIME_UNSET until the first releasePlayer; after that it holds the content position
     * in ms, clamped to at least 0.
     */
    var savedPosition: Long = C.TIME_UNSET
        private set
    var savedWindowIndex: Int = C.INDEX_UNSET
        private set
    /**
     * The last frame time in ms as computed by reportProgress; it is 0 while an ad plays.
     */
    private var playbackPosition: Long = 0
    /**
     * Index of the last five-second mark that was posted, so frames that fall inside the same mark
     * do not post again.
     */
    private var lastReportedMark: Long = 0

    /** The incoming-call preview shown over the video, while it is open. */
    var previewCallView: View? = null

    /**
     * Keeps the context, hooks the set control and builds the load control. Any exception from
     * initLoadControl is only printed, which leaves loadControl null, and initPlayer then fails at
     * loadControl!!.
     */
    init {
        this.context = context

        playbackPosition = 0
        // Assumes the inflated layout holds txtSetAlarmVideo; without it this call throws during
        // construction.
        findViewById<TextView>(R.id.txtSetAlarmVideo).setOnClickListener(this)
        try {
            initLoadControl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing until a caller assigns progressBar.
     */
    fun setProgressVisible(z: Boolean) {
        if (progressBar != null) {
            progressBar!!.visibility = if (z) VISIBLE else GONE
        }
    }

    fun setExoPlayerEventsListener(exoPlayerEventsListener: PlayerListener?) {
        this.exoPlayerEventsListener = exoPlayerEventsListener
    }

    /**
     * Sent as the first argument of each progress report.
     */
    private val version: String
        get() = "1.62"

    /**
     * Two independent id checks run in turn, so a click can match one branch of the first chain
     * and one of the second; the content-frame forward above them runs first.
     */
    override fun onClick(view: View) {
        if (exoPlayerEventsListener != null && view.id == R.id.exo_content_frame) {
            exoPlayerEventsListener!!.onPlayerViewClick()
        }
        // Closing the preview removes the overlay and gives the controls back.
        if (view.id == R.id.closePreviewCall) {
            removeView(previewCallView)
            previewCallView = null
            setUseController(true)
            showController()
        } else if (view.id == R.id.txtPreviewCall) {
            // The controls are switched off so they do not draw over the call preview while it is
            // open.
            setUseController(false)
            val answerHost = AnswerHost(context.resources)
            answerHost.isCircular = true
            answerHost.setLetterTile(2, 1, "Jordan Blake", null)
            // The incoming-call preview over the video: the sample caller's tile and a close button.
            previewCallView = LayoutInflater.from(context).inflate(R.layout.preview_call, null).also {
                it.findViewById<View>(R.id.contactgrid_avatar).background = answerHost
                it.findViewById<View>(R.id.closePreviewCall).setOnClickListener(this)
                addView(it)
            }
        } else if (view.id == R.id.includeOwn || view.id == R.id.txtCreateVideo) {
            // A null zoomTag never equals "Promotions", so such pages always take the holder path.
            val holder = videoSelectionCallback
            if (zoomTag.equals("Promotions", true) && promotionalLink != null) {
                // A promotion's row opens the promotion's page (FlickstreePlayerView's promotionalLinkClick).
                getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promotionalLink)))
            } else if (holder != null) {
                val adapter = holder.adapter
                val activity = adapter.activity
                // The adapter's selection callback is told true before the view model is updated.
                if (adapter.isSelectionMode) {
                    adapter.onSelectionChanged.invoke(true)
                }
                // Because the view model comes from the activity's own store, other code in that
                // activity that asks for VideoListViewModel gets this same instance and sees the
                // value 1 set below before the activity finishes.
                val factory = ViewModelFactory(ViewModelHolder.instance)
                // The adapter's activity is either player screen (alarm or video-ringtone).
                val viewModel = ViewModelProvider((activity as androidx.activity.ComponentActivity).viewModelStore, factory)
                    .get(VideoListViewModel::class.java)
                viewModel.videos?.value = 1
                activity.finish()
            }
        }
        // Remove-default asks for confirmation first: Confirm calls holder.removeDefault with the
        // dialog, while Cancel and skip only dismiss it.
        if (view.id == R.id.const_remove_view_text) {
            val holder = videoSelectionCallback
            if (holder != null) {
                val dialog = InfoDialogFragment()
                val bundle = Bundle()
                bundle.putInt("ARG_RES_VIEW", 0)
                bundle.putString("ARG_NEGATIVE", "Cancel")
                bundle.putString("ARG_POSITIVE", "Confirm")
                bundle.putString("ARG_SKIP_NOW", null)
                bundle.putString("ARG_DESCRIPTION", "This will delete default Solsavel")
                bundle.putString("ARG_TITLE", null)
                bundle.putBoolean("ARG_SHOWCANCEL", true)
                dialog.arguments = bundle
                val adapter = holder.adapter
                dialog.onPositive = { holder.removeDefault(adapter, dialog) }
                dialog.onNegative = { dialog.dismiss() }
                dialog.onSkip = { dialog.dismiss() }
                dialog.show(
                    (adapter.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager,
                    "RemoveDefault"
                )
            }
        } else if ((videoSelectionCallback != null) && (view.id == R.id.txtSetAlarmVideo)) {
            // duration is in ms, so the limit is 600,000 ms, which is 10 minutes: a 12-minute
            // video shows the toast. It reads 0 with no player and C.TIME_UNSET, a negative value,
            // while the length is unknown; both pass.
            if (duration > 10 * 60000) {
                Toast.makeText(context, "Video to large", Toast.LENGTH_SHORT).show()
            } else {
                // Opens DialtactsActivity as a fresh task, with the previous tasks cleared,
                // carrying the SHOWVIDEOSELECTION extra, and then finishes this player screen.
                if (isDefault && (getContext() is videoPlayerActivity)) {
                    getContext().startActivity(
                        Intent(getContext(), DialtactsActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).putExtra(
                                "AssignMessage",
                                DefaultVideoMessage.SHOWVIDEOSELECTION
                            )
                    )
                    (getContext() as videoPlayerActivity).finish()
                } else {
                    // Only the first URI is assigned; videoUris!![0] throws if setVideoUrls was
                    // never called or was given no links.
                    if (uniqueId != null) {
                        videoSelectionCallback!!.setAlarmVideo(
                            videoUris!![0].toString(),
                            uniqueId
                        )
                    } else {
                        videoSelectionCallback!!.setAlarmVideo(
                            videoUris!![0].toString(),
                            null
                        )
                    }
                }
            }
        } else if (view.id == R.id.imgAddAudio) {
            // Opens the audio-merge screen with the video's id and its first URI as the path.
            getContext().startActivity(
                Intent(
                    getContext(),
                    com.aldevan.solsavel.view.AudioVideoMerge::class.java
                ).putExtra("uniqID", uniqueId).putExtra(
                    "videopath",
                    videoUris!![0].toString()
                )
            )
        }
    }

    /**
     * Only ACTION_UP is forwarded, so one tap reaches the listener once and not on every move.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP && exoPlayerEventsListener != null) {
            if (view.id == this.id) {
                exoPlayerEventsListener!!.onPlayerViewTouch()
            }
            if (view.id == R.id.exo_play) {
                exoPlayerEventsListener!!.onPlayClick()
            }
            if (view.id == R.id.exo_pause) {
                exoPlayerEventsListener!!.onPauseClick()
            }
        }

        // Returns true, which consumes the event, only for the overlay frame; other views get
        // false, so their own click handling still runs.
        val overlay = getOverlayFrameLayout()
        return overlay != null && view.id == overlay.id
    }

    /**
     * Both index getters use the player's current repeat mode with shuffle off, and they require a
     * non-null player.
     */
    private val nextWindowIndex: Int
        get() = player!!.currentTimeline.getNextWindowIndex(
            player!!.currentWindowIndex,
            player!!.repeatMode,
            false
        )

    private val previousWindowIndex: Int
        get() = player!!.currentTimeline.getPreviousWindowIndex(
            player!!.currentWindowIndex,
            player!!.repeatMode,
            false
        )

    // Builds one media source per video URI and hands them to the player.
    private fun setCurrentPlayer(currentPlayer: Player?) {
        // Reloading happens only when the player is a different object; after a release,
        // initPlayer builds a new player, so the media is loaded again.
        if (player0 != currentPlayer) {
            player0 = currentPlayer
            if (currentPlayer === player) {
                val uris = videoUris
                if (uris != null) {
                    val size = uris.size
                    val mediaSources = arrayOfNulls<MediaSource>(size)
                    for (i in 0 until uris.size) {
                        val uri = uris[i]
                        // The type comes from the URI's form: a path ending in .m3u8 gives HLS,
                        // .mpd gives DASH, and a plain .mp4 gives TYPE_OTHER, which plays
                        // progressively. Any other type throws and stops the whole setup.
                        val type = Util.inferContentType(uri)
                        mediaSources[i] = when (type) {
                            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory!!)
                                .createMediaSource(MediaItem.fromUri(uri))
                            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory!!)
                                .createMediaSource(MediaItem.fromUri(uri))
                            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory!!)
                                .createMediaSource(MediaItem.fromUri(uri))
                            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory!!)
                                .createMediaSource(MediaItem.fromUri(uri))
                            else -> throw IllegalStateException("Unsupported type: $type")
                        }
                    }
                    // One URI is used as it is; with three URIs they are joined so they play back
                    // to back as windows 0, 1 and 2. requireNoNulls holds, because every slot was
                    // filled or the loop threw first.
                    val mediaSource = if (size == 1) mediaSources[0] else ConcatenatingMediaSource(*mediaSources.requireNoNulls())
                    if (player != null) {
                        player!!.setMediaSource(mediaSource!!)
                    }
                }
            }
        }
    }

    private fun setIsAssigned(assigned: Boolean) {
    }

    private fun setIsDefault(isDefault: Boolean) {
        this.isDefault = isDefault
    }

    private fun setPlayerLogo(uri: Uri) {
    }

    private fun setPromotionalLinks(promotionalLink: String?) {
        this.promotionalLink = promotionalLink
    }

    /** The page of the promotion the video belongs to (the video's first promotional link). */
    var promotionalLink: String? = null

    /**
     * With the controls hidden, taps on the content frame go to onClick, which passes them on as
     * onPlayerViewClick.
     */
    private fun setUiControllersVisibility(visible: Boolean) {
        setUseController(visible)
        if (!visible) {
            findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame).setOnClickListener(this)
        }
    }

    /**
     * Each call replaces the whole list. A null array throws at link!!, an empty one leaves an
     * empty list, and each string is parsed with Uri.parse without any check.
     */
    fun setVideoUrls(link: Array<String>?) {
        videoUris = ArrayList()
        if (link!!.size > 0) {
            for (i in link.indices) {
                videoUris!!.add(Uri.parse(link.get(i)))
            }
        }
    }

    /** Repeats the video list when it ends (the player's repeat mode is set from this in initPlayer). */
    var isAutoReplay: Boolean
        get() = repeatEnabled
        set(value) {
            repeatEnabled = value
        }

    /** The first primary tag of the page's video, as the page holder hands it on. */
    var zoomTag: String? = null

    /** Whether the player starts as soon as it is ready (read by initPlayer). */
    fun setAutoPlayback(autoPlay: Boolean) {
        playWhenReady = autoPlay
    }

    fun setAssigned(assigned: Boolean) {
        setIsAssigned(assigned)
    }

    /** The video's id (sent with progress reports and alarm assignment) and its category. */
    fun setPostId(id: String?, category: String?) {
        uniqueId = id
        setVideoCategory(category)
        // the page's like button likes this video
        findViewById<com.aldevan.solsavel.view.LikeView?>(R.id.imgVideoLike)?.bind(id, category, "videoPlayerActivity")
    }

    fun setIsDefaultVideo(isDefault: Boolean) {
        setIsDefault(isDefault)
    }

    /**
     * The language set here goes into every progress report.
     */
    fun updateLanguage() {
        setVideoLanguage("English")
    }

    /** The page holder's showBanner flag: shows the player controls, or hides them. */
    fun customDefaultMethod(showControls: Boolean) {
        setUiControllersVisibility(showControls)
    }

    /**
     * Routes the page's buttons to onClick and the play/pause buttons and the view itself to
     * onTouch. The remove-default button shows only for a default video.
     */
    fun setTouchListeners(bean: VideoBean, activity: Activity) {
        setOnTouchListener(this)
        findViewById<View?>(R.id.exo_play)?.setOnTouchListener(this)
        findViewById<View?>(R.id.exo_pause)?.setOnTouchListener(this)
        // This player's set control is txtSetAlarmVideo (onClick handles it): it shows in the place
        // of txtSetVideo, the set label of the other player on the same controls. In the
        // video-ringtone player it reads "Set Video", in the alarm's "Set Alarm Video".
        findViewById<View?>(R.id.txtSetVideo)?.visibility = GONE
        findViewById<View?>(R.id.txtSetAlarmVideo)?.visibility = VISIBLE
        if (activity is videoPlayerActivity) findViewById<TextView?>(R.id.txtSetAlarmVideo)?.setText(R.string.player_set_video)
        // All six controls share onClick; controls missing from this layout are skipped through
        // the nullable lookup.
        for (id in intArrayOf(R.id.txtSetAlarmVideo, R.id.imgAddAudio, R.id.includeOwn, R.id.txtCreateVideo, R.id.txtPreviewCall, R.id.closePreviewCall)) {
            findViewById<View?>(id)?.setOnClickListener(this)
        }
        findViewById<View?>(R.id.const_remove_view_text)?.let {
            it.setOnClickListener(this)
            // Shown only when the bound video is marked as the default one.
            it.visibility = if (bean.isforDefaultVideo) VISIBLE else GONE
        }
    }

    /**
     * onClick compares this tag with "Promotions", ignoring case.
     */
    fun setZoomView(tag: String?) {
        zoomTag = tag
    }

    fun setPromotionWebView(promotionalLink: String?) {
        setPromotionalLinks(promotionalLink)
    }

    /** The page holder that receives the alarm-assignment and remove-default clicks. */
    fun setOnYoutubeTriggerListener(holder: VideoRingtoneHolder?) {
        videoSelectionCallback = holder
    }

    /** Builds the player (once) and registers this view as its listener. */
    fun setCallbackListener() {
        initPlayer()
    }

    fun getmPlayer(): ExoPlayer? = player

    val supportedTypes: IntArray
        get() = intArrayOf(C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER)

    /**
     * The user agent comes from the app label, and the bandwidth meter feeds the data source
     * factory. The allocator trims on reset and hands out 2,097,152-byte blocks, which is 2 MiB.
     * Calling this again replaces both objects, but a player that already exists keeps the load
     * control it was built with.
     */
    fun initLoadControl() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        dataSourceFactory =
            DefaultDataSourceFactory(
                context, Util.getUserAgent(
                    context,
                    context.getString(R.string.applicationLabel)
                ),
                bandwidthMeter
            )
        val builder = DefaultAllocator(true, 2097152)
        // The buffer values are in ms. After a seek, playback starts once 500 ms is buffered;
        // loading continues until 5,000 ms is buffered and starts again when the buffer drops
        // below 2,000 ms.
        val MIN_BUFFER_DURATION_MS = 2000
        val BUFFER_FOR_PLAYBACK_MS = 500


        val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 500
        val MAX_BUFFER_DURATION_MS = 5000
        val builder1 = DefaultLoadControl.Builder()

        loadControl = builder1.setAllocator(builder)
            .setBufferDurationsMs(
                MIN_BUFFER_DURATION_MS,
                MAX_BUFFER_DURATION_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setPrioritizeTimeOverSizeThresholds(DefaultLoadControl.DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS)
            .build()
    }

    /**
     * The early return makes repeat calls harmless while a player exists. The order matters: the
     * track selector and renderers are made first, then the player is built from the load control,
     * attached to the view, and only then loaded with media by setCurrentPlayer.
     */
    fun initPlayer() {
        if (player != null) {
            return
        }
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val parametersBuilder = DefaultTrackSelector.ParametersBuilder(getContext())
        parametersBuilder.setRendererDisabled(3, false)
        trackSelectorParameters = parametersBuilder.build()
        trackSelector = DefaultTrackSelector(getContext(), trackSelectionFactory)
        trackSelector!!.setParameters(trackSelectorParameters!!)
        // Keeps the last frame on screen when the player is reset, so the view does not flash
        // black.
        setKeepContentOnPlayerReset(true)

        val render = DefaultRenderersFactory(context)
        // Extension renderers are used ahead of the platform decoders whenever they are present.
        render.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val factory = ExoPlayer.Builder(context, render)
        factory.setLoadControl(loadControl!!)
        factory.setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
        factory.setTrackSelector(trackSelector!!)
        player = factory.build()
        setPlayer(player)
        // A timeout of 0 stops the controls from hiding on their own; a touch hides them instead.
        setControllerShowTimeoutMs(0)
        setControllerHideOnTouch(true)
        if (player != null) {
            player!!.seekTo(0)
            player!!.prepare()
            // This true is overwritten below by the playWhenReady field, so setAutoPlayback
            // decides whether playback actually starts.
            player!!.playWhenReady = true
        }

        // Thumbnail shown over the video until playback is ready.
        if (thumbView == null) {
            val exoContentFrame = findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
            thumbView = ImageView(context)
            thumbView!!.id = R.id.thumbImg
            val rlParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            rlParams.gravity = Gravity.FILL
            thumbView!!.layoutParams = rlParams
            thumbView!!.setBackgroundColor(Color.BLACK)
            exoContentFrame?.addView(thumbView)
            // No image is loaded when thumbUrl is null, and the black background shows instead.
            if (thumbUrl != null) {
                Glide.with(this).load(thumbUrl).placeholder(R.drawable.placeholder).into(
                    thumbView!!
                )
            }
        }
        // With REPEAT_MODE_ALL, the concatenated list starts again at window 0 after the last
        // video ends.
        player!!.repeatMode = if (repeatEnabled) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player!!.addListener(this)
        setErrorMessageProvider(PlayerErrorMessageProvider(this))
        player!!.playWhenReady = playWhenReady
        // The frame-metadata listener is called on the playback thread; post moves reportProgress
        // onto the UI thread, where the player is read.
        player!!.setVideoFrameMetadataListener { presentationTimeUs, _, _, _ ->
            post { reportProgress(this, presentationTimeUs) }
        }

        // With no saved position, media is loaded only for a non-empty list; after a release, it
        // is loaded again without that check.
        if (savedPosition == C.TIME_UNSET) {
            if (videoUris != null && videoUris!!.size > 0) {
                setCurrentPlayer(player)
            }
        } else {
            setCurrentPlayer(player)
        }

        setUseController(true)
        showController()
    }

    private fun setVideoCategory(category: String?) {
    }

    private fun setVideoLanguage(language: String?) {
        videoLanguage = language
    }

    /**
     * The thumbnail is removed first so that a later initPlayer creates a new one.
     */
    fun releasePlayer() {
        released = false
        if (thumbView != null) {
            val exoContentFrame = findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
            exoContentFrame?.removeView(thumbView)
            thumbView = null
        }
        // The player is fully released, after its state is saved for restoring.
        if (player != null) {
            if (player != null) {
                // The state is read before stop and release, because the player cannot be queried
                // after release; a negative content position is stored as 0.
                savedPlayWhenReady = player!!.playWhenReady
                savedWindowIndex = player!!.currentWindowIndex
                savedPosition = max(0L, player!!.contentPosition)
            }
            player!!.stop()
            player!!.release()
            player = null
        } else if (player != null) {
            player!!.playWhenReady = false
        }
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // A stream that has fallen behind its live window is moved to the default position and
        // prepared again.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            if (player != null) {
                player!!.seekToDefaultPosition()
                player!!.prepare()
            }
        } else {

            initPlayer()
        }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSourceInfoRefreshed(source: MediaSource, timeline: Timeline) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * A portrait frame such as 720x1280 keeps its height and is scaled to fill with cropping; a
     * landscape or square frame fits inside the view.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.height > videoSize.width) {
            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        } else {
            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * All state work is skipped after releasePlayer has cleared the player.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (player == null) {
            return
        }
        when (playbackState) {
            // The spinner is hidden and the screen may sleep again once playback is idle or has
            // ended.
            Player.STATE_IDLE, Player.STATE_ENDED -> {
                setProgressVisible(false)
                setKeepScreenOn(false)
            }

            Player.STATE_BUFFERING -> {
                // The spinner shows only when playback is meant to start, not for buffering while
                // paused.
                if (player!!.playWhenReady) {
                    setProgressVisible(true)
                }
            }

            // The first ready state keeps the screen on, drops the thumbnail and sends the play
            // event twice: once to the application tracker and once to the API.
            Player.STATE_READY -> {
                keepScreenOn = true
                if (thumbView != null) {
                    val exoContentFrame = findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
                    exoContentFrame?.removeView(thumbView)
                    thumbView = null
                }
                setProgressVisible(false)
                val holder = videoSelectionCallback
                if (holder != null) {
                    val ringtonecall = holder.adapter
                    val analyticsApplication = ringtonecall.activity
                        .application as DialerApplication
                    analyticsApplication.trackVideoEvent(
                        ringtonecall.videos[holder.adapterPosition]?.name,
                        ringtonecall.videos[holder.adapterPosition]?.category,
                        ringtonecall.videos[holder.adapterPosition]?.uniq_id,
                        "Video_Play"
                    )
                    try {
                        val eventProperties: JSONObject = JSONObject()
                        // The name is blank when the adapter hides names or the name is null. A
                        // null category removes that key, because JSONObject.put with a null value
                        // deletes the mapping.
                        eventProperties.put(
                            "Ringtone_name",
                            if (ringtonecall.videos[holder.adapterPosition]?.name != null && !ringtonecall.hideName)
                                ringtonecall.videos[holder.adapterPosition]?.name else ""
                        )
                        eventProperties.put(
                            "Category",
                            ringtonecall.videos[holder.adapterPosition]?.category
                        )
                        eventProperties.put(
                            "Video_id",
                            if (ringtonecall.videos[holder.adapterPosition]?.uniq_id != null)
                                ringtonecall.videos[holder.adapterPosition]?.uniq_id else ""
                        )
                        Repositories.getInstance().postApiEvent(
                            ringtonecall.activity,
                            "Video_Play",
                            eventProperties
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // The four states above are handled by name; any other value is only logged.
                Log.e("PlayerView-zaq", "onPlayerStateChanged unknown: $playbackState")
            }
        }
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * These getters return 0 when there is no player; duration can also be C.TIME_UNSET while the
     * length is not known yet.
     */
    val currentPosition: Long
        get() = if (player != null) {
            player!!.currentPosition
        } else 0

    val duration: Long
        get() = if (player != null) {
            player!!.duration
        } else 0

    val currentWindowIndex: Int
        get() = if (player != null) {
            player!!.currentWindowIndex
        } else 0

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    companion object {
        const val STATE_NONE: Int = 0

        // Sends the playback position to the server each time it passes a new multiple of five seconds.
        @JvmStatic
        fun reportProgress(view: AlarmVideoPlayerView, s: Long) {
            if (view.player != null) {
                if (view.player!!.isPlayingAd) {
                    view.playbackPosition = 0
                } else {
                    // The frame time arrives in microseconds. For example, 15,000,000 µs becomes
                    // 15,000 ms. While an ad plays (as in the other players) the position is 0.
                    view.playbackPosition =
                        TimeUnit.MILLISECONDS.convert(s, TimeUnit.MICROSECONDS)
                }
                // Posts only for positions strictly inside (0, duration), once each time playback
                // reaches a new 5,000 ms mark.
                if (view.playbackPosition > 0 && view.playbackPosition < view.player!!.duration) {
                    // For example, 12,300 ms gives mark 2, so later frames up to 14,999 ms are
                    // skipped and 15,000 ms posts mark 3. Positions under 5,000 ms give mark 0 and
                    // never post. A seek back to an earlier mark posts again, since only the last
                    // mark is kept. An unknown duration is negative, so nothing is sent.
                    val mark = view.playbackPosition / 5000
                    if (mark > 0 && mark != view.lastReportedMark) {
                        view.lastReportedMark = mark
                        // The request carries the version, a fixed key string, the stored user id,
                        // the format and action names, the video id, the language, and the
                        // position and duration in ms. It runs on the io scheduler, and both its
                        // result and its errors are ignored.
                        ApiUtils.getSolsaVelApiService().postContentCompleted(
                            view.version, "YOUR_API_KEY",
                            PreferenceStore(view.getContext()).getUserId(),
                            "JSON", "POST_VIDEO_PROGRESS",
                            view.uniqueId, view.videoLanguage,
                            view.playbackPosition, view.player!!.duration
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { })
                    }
                }
            }
        }

        /**
         * These static wrappers let callers from outside the class reach the private setters; each
         * one passes its arguments on unchanged.
         */
        @JvmStatic
        fun applyIsAssigned(view: AlarmVideoPlayerView, isAssigned: Boolean) {
            view.setIsAssigned(isAssigned)
        }

        @JvmStatic
        fun applyIsDefault(view: AlarmVideoPlayerView, isDefault: Boolean) {
            view.setIsDefault(isDefault)
        }

        @JvmStatic
        fun applyPromotionalLinks(view: AlarmVideoPlayerView, promotionalLink: String?) {
            view.setPromotionalLinks(promotionalLink)
        }

        @JvmStatic
        fun applyUiControllersVisibility(view: AlarmVideoPlayerView, visible: Boolean) {
            view.setUiControllersVisibility(visible)
        }

        @JvmStatic
        fun applyEnglishLanguage(view: AlarmVideoPlayerView) {
            view.setVideoLanguage("English")
        }

        @JvmStatic
        fun applyVideoUrls(view: AlarmVideoPlayerView, test: Array<String>?) {
            // A null array throws here, because of the !!, before setVideoUrls is reached.
            view.setVideoUrls(test!!)
        }
    }
}
