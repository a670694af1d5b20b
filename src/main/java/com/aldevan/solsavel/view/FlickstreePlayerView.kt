/*
 * A video view built on ExoPlayer's PlayerView that plays one or more video URIs and overlays
 * buttons for setting, previewing, liking and adding audio to a video. Callers first store state
 * through the companion's update methods and the public fields (URLs, default and assigned flags,
 * tag, thumbnail URI, repeat and play flags), then call initializePlayer, which builds the player,
 * attaches the media source and applies that state to the buttons. The view registers itself as
 * the player's listener, so playback state, error and video size callbacks drive the spinner, the
 * thumbnail overlay and the resize mode. Clicks and touches go to a PlayerListener or a
 * VideoViewHolder presenter. releasePlayer saves window, position and play flag so that the next
 * initializePlayer seeks back there.
 */
package com.aldevan.solsavel.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.DefaultVideoMessage
import com.bumptech.glide.Glide
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.app.DialtactsActivity
import com.aldevan.solsavel.ringtone.R
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import app.prefs.PreferenceStore as DeviceInfo
import app.webview.feature.TaggedCallback
import lettertile.LetterTileDrawable
import app.ui.VideoFrameListener
import app.callbacks.RetryPolicy as SilentObserver
import call.CallManager
import app.ui2.AudioListFragment
import app.ui2.PlayerListener
import app.ui2.VideoViewHolder
import java.util.concurrent.TimeUnit

/**
 * The view is at once the PlayerView, its own click and touch listener, and the Player.Listener
 * registered on the player. viewContext is used for inflation, resources and the player builders.
 */
class FlickstreePlayerView(@JvmField val viewContext: Context, attrs: AttributeSet?) :
    PlayerView(viewContext, attrs), View.OnClickListener, View.OnTouchListener,
    com.google.android.exoplayer2.source.MediaSourceEventListener, com.google.android.exoplayer2.Player.Listener, com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller {
    /**
     * Built by initializePlayer and reset to null by releasePlayer. Many calls below assert it
     * with !!, so they throw when they run before initializePlayer or after a release.
     */
    @JvmField
    var mPlayer: com.google.android.exoplayer2.SimpleExoPlayer? = null
    /**
     * Compared by identity in setCurrentPlayer, so a media source is attached once per player
     * instance. releasePlayer leaves it holding the old player, which a newly built player never
     * equals, so the source is attached again after a rebuild.
     */
    @JvmField
    var currentPlayer: com.google.android.exoplayer2.Player? = null
    /**
     * Set by initializePlayerFactories and used by every media source factory in setCurrentPlayer.
     */
    @JvmField
    var dataSourceFactory: com.google.android.exoplayer2.upstream.DefaultDataSourceFactory? = null
    /**
     * Black, full-size cover added to the content frame by initializePlayer when not in preview.
     * It is removed when playback first becomes ready, or on release.
     */
    @JvmField
    var thumbImg: ImageView? = null
    @JvmField
    var closePreviewCall: ImageView? = null
    @JvmField
    var contactAvatar: ImageView? = null
    /**
     * setProgressVisible does nothing while this is null.
     */
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var trackSelector: com.google.android.exoplayer2.trackselection.DefaultTrackSelector? = null
    @JvmField
    var loadControl: com.google.android.exoplayer2.DefaultLoadControl? = null
    /**
     * Holds the TrackSelectionParameters built in initializePlayer and applied to trackSelector.
     */
    @JvmField
    var renderersFactory: com.google.android.exoplayer2.trackselection.TrackSelectionParameters? = null
    /**
     * Loaded into the thumbnail cover with Glide only if it is set before initializePlayer runs.
     */
    @JvmField
    var imgSrcUri: String? = null
    /**
     * Checked against "Promotions", ignoring case, in onClick to choose between the promotional
     * link and the owner action.
     */
    @JvmField
    var primaryTag: String? = null
    @JvmField
    var promotionalLink: String? = null
    /**
     * Window to seek to on resume. It is only read when resumePosition holds a saved value.
     */
    @JvmField
    var resumeWindowIndex: Int = -1
    /**
     * Starts at ExoPlayer's unset-time constant, which means no saved position. releasePlayer
     * replaces it with a value of 0 or more, and that sends initializePlayer into its seek branch.
     */
    @JvmField
    var resumePosition: Long = -9223372036854775807L
    @JvmField
    var videoLanguage: String? = null
    @JvmField
    var videoUniqId: String? = null
    /**
     * Null until setVideoUrls runs. Click handlers read element 0, so they need at least one URI.
     */
    @JvmField
    var mediaSourceList: ArrayList<Uri>? = null
    /**
     * Copied to the activated state of the imgLike view in initializePlayer.
     */
    @JvmField
    var isLiked: Boolean = false
    @JvmField
    var isDefault: Boolean = false
    @JvmField
    var isAssigned: Boolean = false
    /**
     * Milliseconds, written by reportProgress from a microsecond time.
     */
    @JvmField
    var playbackPositionMs: Long = 0
    @JvmField
    var playerEventsListener: PlayerListener? = null
    @JvmField
    var presenter: VideoViewHolder? = null
    /**
     * These views are looked up once in init, from the layout that PlayerView inflates in its own
     * constructor.
     */
    @JvmField
    val playButton: TextView?
    @JvmField
    val previewCall: TextView?
    @JvmField
    val createVideo: TextView?
    @JvmField
    val ownerLayout: LinearLayout?
    @JvmField
    val setVideoLayout: ConstraintLayout?
    @JvmField
    val secLayout: LinearLayout?
    @JvmField
    val removeDefault: ConstraintLayout?
    @JvmField
    val view: View?
    @JvmField
    val likeView: LikeView?
    @JvmField
    val addAudio: ImageView?
    @JvmField
    var previewCallView: View? = null
    /**
     * With isDefault, decides in setIsDefault whether the owner row shows and whether the
     * secondary row shrinks to wrap its content.
     */
    @JvmField
    var isCompact: Boolean = false
    /**
     * In preview mode no thumbnail cover is made, the controller is not forced on, call-style
     * audio attributes may be set, and reportProgress posts nothing.
     */
    @JvmField
    var isPreview = false
    /**
     * Applied to the player near the end of initializePlayer, after the early play call.
     */
    @JvmField
    var playWhenReady = false
    /**
     * Saved by releasePlayer and restored by initializePlayer after it seeks.
     */
    @JvmField
    var resumePlayWhenReady = false
    /**
     * True selects repeat-all in initializePlayer; false turns repeat off.
     */
    @JvmField
    var repeat = false
    @JvmField
    var release = false

    /**
     * Sent as the first argument of the progress request in reportProgress.
     */
    private val version: String
        get() = "1.62"

    /**
     * Runs after PlayerView's constructor has inflated its layout, so findViewById can find the
     * child views. The !! calls need the layout to contain every one of these ids.
     */
    init {
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
        promotionalLink = null
        isCompact = false
        playbackPositionMs = 0
        playButton = findViewById(R.id.txtSetVideo)
        previewCall = findViewById(R.id.txtPreviewCall)
        createVideo = findViewById(R.id.txtCreateVideo)
        view = findViewById(R.id.viewSeperator)
        likeView = findViewById(R.id.imgVideoLike)
        addAudio = findViewById(R.id.imgAddAudio)
        removeDefault = findViewById(R.id.const_remove_view_text)
        ownerLayout = findViewById(R.id.includeOwn)
        setVideoLayout = findViewById(R.id.constSetVideo)
        secLayout = findViewById(R.id.include2)

        removeDefault!!.setOnClickListener(this)
        previewCall!!.setOnClickListener(this)
        ownerLayout!!.setOnClickListener(this)
        setVideoLayout!!.setOnClickListener(this)
        addAudio!!.setOnClickListener(this)

        // A failure here is only printed. loadControl and dataSourceFactory then stay null, and
        // initializePlayer or setCurrentPlayer will fail on their !! checks.
        try {
            initializePlayerFactories()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The view receives these calls because initializePlayer registers it on the player. Nothing
     * happens after release, because mPlayer is then null.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (mPlayer == null) {
            return
        }
        when (playbackState) {
            // buffering
            2 -> {
                // The spinner is shown for buffering only when the z() check holds. The other
                // states always hide it.
                if (mPlayer!!.z()) {
                    setProgressVisible(true)
                }
            }
            // ended
            4 -> {
                setProgressVisible(false)
                setKeepScreenOn(false)
            }
            // idle
            1 -> {
                setProgressVisible(false)
                setKeepScreenOn(false)
            }
            // ready
            3 -> {
                // The screen stays on only while playback is ready. Idle and ended both clear the
                // flag.
                setKeepScreenOn(true)
                // Removing the cover here means the first frame is uncovered only once the player
                // can render. The field is cleared so that releasePlayer does not try to remove
                // the cover again.
                if (thumbImg != null) {
                    (findViewById<View>(R.id.exo_content_frame) as AspectRatioFrameLayout).removeView(
                        thumbImg
                    )
                    thumbImg = null
                }
                setProgressVisible(false)
                // The presenter is told each time the state reaches ready, not only the first
                // time.
                if (presenter != null) {
                    presenter!!.setComplitionModel()
                }
            }
            else -> Log.e("PlayerView-zaq", "onPlayerStateChanged unknown: $playbackState")
        }
    }

    private val nextWindowIndex: Int
        get() = mPlayer!!.S0()
            .e(mPlayer!!.G0(), mPlayer!!.Q0(), false)

    private val previousWindowIndex: Int
        get() = mPlayer!!.S0()
            .k(mPlayer!!.G0(), mPlayer!!.Q0(), false)

    /**
     * These match the DASH (0), HLS (2) and progressive (4) branches of setCurrentPlayer.
     */
    val supportedTypes: IntArray
        get() = intArrayOf(0, 2, 4)

    /**
     * Builds one media source per stored URI and hands it to the player. It runs only for a player
     * it has not seen before, and only when that player is mPlayer.
     */
    private fun setCurrentPlayer(currentPlayer: com.google.android.exoplayer2.Player?) {
        if (this.currentPlayer === currentPlayer) {
            return
        }

        this.currentPlayer = currentPlayer

        if (currentPlayer === mPlayer) {
            if (mediaSourceList != null) {
                val mediaSources = arrayOfNulls<com.google.android.exoplayer2.source.MediaSource>(
                    mediaSourceList!!.size
                )
                for (i in mediaSourceList!!.indices) {

                    val uri = mediaSourceList!![i]
                    // The type comes from the URI path. For example, a path ending in .m3u8 gives
                    // 2, an HLS source, and one ending in .mp4 gives 4, a progressive source. Any
                    // other type throws IllegalStateException, which ends initializePlayer.
                    val type = com.google.android.exoplayer2.util.Util.inferContentType(uri)

                    mediaSources[i] = when (type) {
                        // SmoothStreaming
                        1 -> SsMediaSource.Factory(dataSourceFactory!!)
                            .createMediaSource(
                                com.google.android.exoplayer2.MediaItem.fromUri(
                                    uri
                                )
                            )
                        // DASH
                        0 -> DashMediaSource.Factory(dataSourceFactory!!)
                            .createMediaSource(
                                com.google.android.exoplayer2.MediaItem.fromUri(
                                    uri
                                )
                            )
                        // HLS
                        2 -> HlsMediaSource.Factory(dataSourceFactory!!)
                            .createMediaSource(
                                com.google.android.exoplayer2.MediaItem.fromUri(
                                    uri
                                )
                            )
                        // progressive
                        4 -> com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory!!)
                            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
                        else -> throw IllegalStateException("Unsupported type: $type")
                    }
                }
                // One URI gives its source directly. Two or more are wrapped in a
                // ConcatenatingMediaSource in list order. requireNoNulls cannot fail, because the
                // loop fills every slot or throws.
                val mediaSource = if (mediaSources.size == 1) mediaSources[0] else com.google.android.exoplayer2.source.ConcatenatingMediaSource(
                    *mediaSources.requireNoNulls()
                )

                if (mPlayer != null) {
                    mPlayer!!.M1(mediaSource)
                }
            }
        }
    }

    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {

    }

    override fun onSourceInfoRefreshed(source: com.google.android.exoplayer2.source.MediaSource, timeline: com.google.android.exoplayer2.Timeline) {

    }

    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {

    }

    override fun onMetadata(metadata: Metadata) {

    }


    /**
     * Only stores the flag. The button text picks it up on the next initializePlayer.
     */
    private fun setIsAssigned(assigned: Boolean) {
        this.isAssigned = assigned
    }

    /**
     * Updates visibility at once. For example, isDefault false with isCompact true hides both the
     * remove view and the owner row, and sets the secondary row to WRAP_CONTENT. The width is
     * never set back when both flags are false.
     */
    private fun setIsDefault(value: Boolean) {
        isDefault = value
        removeDefault!!.visibility = if (isDefault) View.VISIBLE else View.GONE
        ownerLayout!!.visibility = if (!isDefault && !isCompact) View.VISIBLE else View.GONE
        if (isDefault || isCompact) {
            secLayout!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


    /**
     * A null tag keeps the earlier primaryTag and sets the label to "Create Your Own". A non-null
     * tag other than Promotions leaves the label as it was.
     */
    private fun setPrimaryTag(uri: String?) {
        if (uri != null) {
            primaryTag = uri
            if (uri.equals("Promotions", ignoreCase = true)) {
                createVideo!!.text = "Terms & Condition"
            }
        } else {
            createVideo!!.text = "Create Your Own"
        }

    }

    private fun setPlayerLogo(uri: Uri?) {

    }

    private fun setPromotionalLinks(promotionalLinks: String?) {
        promotionalLink = promotionalLinks
    }

    fun getmPlayer(): com.google.android.exoplayer2.SimpleExoPlayer? {
        return mPlayer
    }

    /**
     * True turns the controller on. False turns it off and sends content-frame clicks to onClick,
     * which passes them on to the listener's onFrameClick.
     */
    private fun setUiControllersVisibility(mPlayerControllers: Boolean) {
        setUseController(mPlayerControllers)
        if (!mPlayerControllers) {
            (findViewById<View>(R.id.exo_content_frame) as AspectRatioFrameLayout).setOnClickListener(
                this
            )
        }
    }

    private fun setVideoCategory(category: String?) {
    }

    private fun setVideoLanguage(value: String?) {
        videoLanguage = value
    }

    /**
     * Each call replaces the whole list. An empty array leaves an empty list, not null, so
     * initializePlayer then attaches no source.
     */
    private fun setVideoUrls(src: Array<String>) {
        mediaSourceList = java.util.ArrayList()
        if (src.size > 0) {
            for (i in src.indices) {
                mediaSourceList!!.add(Uri.parse(src[i]))
            }
        }
    }

    /**
     * Must succeed before initializePlayer, which needs loadControl, and before setCurrentPlayer,
     * which needs dataSourceFactory.
     */
    fun initializePlayerFactories() {
        val bandwidthMeter = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(viewContext).build()
        dataSourceFactory =
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                viewContext,
                com.google.android.exoplayer2.util.Util.getUserAgent(viewContext, viewContext.getString(R.string.applicationLabel)),
                bandwidthMeter
            )
        // Buffer settings in milliseconds: a 2000 minimum, a 5000 maximum, and 500 before playback
        // starts or restarts after a rebuffer.
        loadControl = com.google.android.exoplayer2.DefaultLoadControl.Builder().setBufferDurationsMs(2000, 5000, 500, 500).build()
    }

    /**
     * Returns at once while a player exists, so it only builds one after releasePlayer or on first
     * use. It reads the stored fields at call time, so the setters should be called before it.
     */
    fun initializePlayer() {
        if (mPlayer != null) {
            return
        }

        val random = com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory()
        val parametersBuilder = com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder(this.context)
        parametersBuilder.setRendererDisabled(3, false)
        renderersFactory = parametersBuilder.build()

        trackSelector = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this.context, random)
        trackSelector!!.setParameters(renderersFactory!!)
        // Keeps the last frame on screen when the player is reset.
        setKeepContentOnPlayerReset(true)

        val context = viewContext
        val exoPlayerBuilder = com.google.android.exoplayer2.DefaultRenderersFactory(context)

        exoPlayerBuilder.setExtensionRendererMode(2)

        val defaultMediaSourceFactory = com.google.android.exoplayer2.SimpleExoPlayer.Builder(context, exoPlayerBuilder)

        defaultMediaSourceFactory.setLoadControl(loadControl!!)
        defaultMediaSourceFactory.setBandwidthMeter(com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(context).build())
        defaultMediaSourceFactory.setTrackSelector(trackSelector!!)

        mPlayer = defaultMediaSourceFactory.build()

        setPlayer(mPlayer)
        // A timeout of 0 keeps the controller from hiding on a timer. It still hides on touch.
        setControllerShowTimeoutMs(0)
        setControllerHideOnTouch(true)
        if (mPlayer != null) {
            mPlayer!!.C1(5, 0L)
            mPlayer!!.prepare()
            mPlayer!!.l0(true)
        }

        // The cover is black until Glide, if given a URI, loads the image with a placeholder.
        // onPlaybackStateChanged removes it on ready.
        if (!isPreview && thumbImg == null) {
            val frameLayout =
                findViewById<View>(R.id.exo_content_frame) as AspectRatioFrameLayout
            thumbImg = ImageView(viewContext)
            thumbImg!!.id = R.id.thumbImg
            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.FILL
            thumbImg!!.layoutParams = params
            thumbImg!!.setBackgroundColor(Color.BLACK)

            frameLayout.addView(thumbImg)
            val v = thumbImg
            if (imgSrcUri != null) {
                Glide.with(this).load(imgSrcUri)
                    .placeholder(R.drawable.placeholder).into(v!!)
            }
        }
        // repeat all when repeat is set, otherwise repeat off
        mPlayer!!.J0(
            if (this.repeat) 2 else 0
        )
        mPlayer!!.h1(this)

        // Error text for the view comes from TaggedCallback, built with this view and tag 12.
        setErrorMessageProvider(TaggedCallback(this, 12))
        mPlayer!!.l0(playWhenReady)

        mPlayer!!.N1(
            VideoFrameListener(
                this,
                1
            )
        )

        // With no saved position, the source is attached only if URIs exist. After a release, the
        // source is attached and the player seeks to the saved window and position, and the saved
        // play flag replaces playWhenReady.
        if (resumePosition == -9223372036854775807L) {
            if (mediaSourceList != null && mediaSourceList!!.size > 0) {
                setCurrentPlayer(mPlayer)
            }
        } else {
            setCurrentPlayer(mPlayer)
            mPlayer!!.seekTo(resumeWindowIndex, resumePosition)
            mPlayer!!.l0(resumePlayWhenReady)
        }

        // Label rules: a default video shows "Change", an assigned one "Edit Contact", anything
        // else "Set".
        if (isDefault)
            playButton!!.text = "Change"
        else {
            if (isAssigned) {
                playButton!!.text = "Edit Contact"
            } else {
                playButton!!.text = "Set"
            }
        }
        // The remove view and the separator show only for a default video. Both non-default
        // branches hide them.
        if (isDefault) {
            removeDefault!!.visibility = View.VISIBLE
            view!!.visibility = View.VISIBLE
        } else {
            if (isAssigned) {
                removeDefault!!.visibility = View.GONE
                view!!.visibility = View.GONE
            } else {
                removeDefault!!.visibility = View.GONE
                view!!.visibility = View.GONE
            }
        }
        likeView!!.findViewById<View>(R.id.imgLike).isActivated = isLiked

        // Session Check
        if (CallManager.getInstance().getActiveCall() == null && isPreview) {
            // Call-style audio attributes are set only for a preview while no call is active.
            mPlayer!!.L1(com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(2).setFlags(1).setUsage(6).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build(), false)
        }

        // Outside preview, any open call-preview overlay is removed and the controller is forced
        // on and shown.
        if (!isPreview) {
            if (previewCallView != null) {
                removeView(previewCallView)
                previewCallView = null
            }
            setUseController(true)
            showController()
        }

    }

    // Activity input

    override fun onClick(v: View) {
        // Content-frame clicks arrive here only after setUiControllersVisibility(false) has set
        // this view as their listener. Both if-chains below check other ids, so they ignore those
        // clicks.
        if (playerEventsListener != null && v.id == R.id.exo_content_frame) {
            playerEventsListener!!.onFrameClick()
        }
        val id = v.id
        val context = viewContext
        // The close button lives in the inflated call-preview layout. Closing it removes the
        // overlay and gives the controller back.
        if (id == R.id.closePreviewCall) {
            if (previewCallView != null) {
                removeView(previewCallView)
                previewCallView = null
            }
            setUseController(true)
            showController()
        } else if (v.id == R.id.txtPreviewCall) {
            setUseController(false)
            // The preview layout is inflated with no parent, then added on top of the player, and
            // the controller is turned off while it shows.
            previewCallView =
                LayoutInflater.from(context).inflate(R.layout.preview_call, null)
            closePreviewCall = previewCallView!!.findViewById(R.id.closePreviewCall)
            contactAvatar = previewCallView!!.findViewById(R.id.contactgrid_avatar)
            closePreviewCall!!.setOnClickListener(this)

            val colors = context.resources
            val avatarDrawable =
                LetterTileDrawable(colors)
            avatarDrawable.isCircular = true
            // The avatar is a round letter tile made for a fixed sample name, not for a stored
            // contact.
            avatarDrawable.setLetterTile(
                2, 1,
                "Jordan Hale", null
            )
            contactAvatar!!.invalidate()
            contactAvatar!!.background = avatarDrawable
            addView(previewCallView)
        } else if (v.id == R.id.includeOwn) {
            if (presenter != null) {
                if (primaryTag != null && primaryTag.equals("Promotions", true)) {
                    presenter!!.promotionalLinkClick(promotionalLink)
                } else {
                    presenter!!.OwnerBottomClick()
                }
            }
        }

        if (v.id == R.id.const_remove_view_text) {
            if (presenter != null) {
                presenter!!.removeDefaultBottomClick()
            }
        } else if (presenter != null && v.id == R.id.constSetVideo) {
            // 600000 ms is ten minutes. duration reads 0 when there is no player, so the size
            // check is passed in that case.
            if (duration > 600000) {
                Toast.makeText(context, "Video to large", Toast.LENGTH_SHORT).show()
            } else if (isDefault && this.context is videoPlayerActivity) {
                this.context.startActivity(
                    Intent(
                        this.context, DialtactsActivity::class.java
                    ).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                        .putExtra(
                            "AssignMessage",
                            DefaultVideoMessage.SHOWVIDEOSELECTION
                        )
                )
                (this.context as videoPlayerActivity).finish()
            } else {
                // Sends the first URI with the video id, or with null when no id is set. An empty
                // or null list throws here.
                if (videoUniqId != null) {
                    presenter!!.setBottomClick(
                        mediaSourceList!![0].toString(),
                        videoUniqId
                    )
                } else {
                    presenter!!.setBottomClick(mediaSourceList!![0].toString(), null)
                }
            }
        } else if (v.id == R.id.imgAddAudio) {
            // The first URL is sent under the "videopath" extra along with the video id.
            this.context.startActivity(
                Intent(this.context, AudioVideoMerge::class.java).putExtra(
                    "uniqID",
                    videoUniqId
                ).putExtra(
                    "videopath",
                    mediaSourceList!![0].toString()
                )
            )
        }
    }

    fun setExoPlayerEventsListener(listener: PlayerListener?) {
        playerEventsListener = listener
    }

    /**
     * Only ACTION_UP is handled. A touch on this view reports a frame click, and play or pause
     * reports a player click.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && playerEventsListener != null) {
            if (view.id == this.id) {
                playerEventsListener!!.onFrameClick()
            }
            if (view.id == R.id.exo_play) {
                playerEventsListener!!.onPlayerClicked()
            }
            if (view.id == R.id.exo_pause) {
                playerEventsListener!!.onPlayerClicked()
            }
        }

        // Returns true, consuming the touch, only when the overlay frame exists and the touched
        // view has its id.
        val overlayFrameLayout = overlayFrameLayout
        return !(overlayFrameLayout == null || view.id != overlayFrameLayout.id)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlayerErrorChanged(error: com.google.android.exoplayer2.PlaybackException?) {
        // Code 1002 reuses the existing player and prepares it again after the B1 call. A null
        // error or any other code calls initializePlayer, which only builds a player when mPlayer
        // is null.
        if (error?.errorCode == 1002) {
            // Re-initialize player at the current live window default position.
            if (mPlayer != null) {
                mPlayer!!.B1(mPlayer!!.G0(), 4, -9223372036854775807L, false)
                mPlayer!!.prepare()
            }
        } else {
            initializePlayer()
        }
    }

    override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {

    }

    override fun onTracksChanged(tracksInfo: com.google.android.exoplayer2.Tracks) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: com.google.android.exoplayer2.Player.PositionInfo,
        newPosition: com.google.android.exoplayer2.Player.PositionInfo,
        reason: Int,
    ) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: com.google.android.exoplayer2.PlaybackParameters) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onAvailableCommandsChanged(availableCommands: com.google.android.exoplayer2.Player.Commands) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {

    }

    /**
     * These read 0 when no player exists, so callers such as onClick need no null check.
     */
    val currentPosition: Long
        get() = mPlayer?.currentPosition ?: 0L

    val currentWindowIndex: Int
        get() = mPlayer?.G0() ?: 0

    val duration: Long
        get() = mPlayer?.duration ?: 0L

    fun setProgressVisible(visible: Boolean) {
        progressBar?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Util.SDK_INT above 23 means API 24 or later. Below that, this call releases nothing.
     */
    fun releaseIfApi24Plus() {
        if (com.google.android.exoplayer2.util.Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    /**
     * Removes the thumbnail cover every time. The player itself is torn down only when the t()
     * check is false. Otherwise the instance stays and only l0(false) is called on it.
     */
    fun releasePlayer() {
        release = false
        if (thumbImg != null) {
            (findViewById<View>(R.id.exo_content_frame) as AspectRatioFrameLayout).removeView(
                thumbImg
            )
            thumbImg = null
        }

        if (mPlayer != null) {
            if (!mPlayer!!.t()) {
                if (mPlayer != null) {
                    resumePlayWhenReady = mPlayer!!.z()
                    resumeWindowIndex = mPlayer!!.G0()
                    // Clamped to at least 0, so the saved value never equals the unset constant. A
                    // reported -5 becomes 0, and initializePlayer then seeks to the start of the
                    // saved window.
                    resumePosition = Math.max(0, mPlayer!!.o0())
                }
                mPlayer!!.Q1()
                mPlayer!!.K1()
                // Clearing the field lets the next initializePlayer build a new player and resume
                // from the saved values.
                mPlayer = null
                return
            }
            mPlayer!!.l0(false)
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAudioSessionIdChanged(state: Int) {

    }

    /**
     * A portrait frame, such as 720 by 1280, fixes the height. Landscape or square frames, such as
     * 1920 by 1080 or 500 by 500, use fit mode.
     */
    override fun onVideoSizeChanged(
        videoSize: com.google.android.exoplayer2.video.VideoSize,

        ) {
        if (videoSize.height > videoSize.width) {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
            if (mPlayer != null) {
                mPlayer!!.O1()
            }
        } else {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        }
    }

    override fun onEvents(player: com.google.android.exoplayer2.Player, parameters: com.google.android.exoplayer2.Player.Events) {

    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {

    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {

    }

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * Takes currentTime in microseconds. Nothing is posted for a preview, for a missing
         * player, or for a position outside the range that runs from 0 to the duration, with both
         * ends left out.
         */
        @JvmStatic
        fun reportProgress(player: FlickstreePlayerView, currentTime: Long) {
            if (player.mPlayer != null && !player.isPreview) {
                if (player.mPlayer!!.t()) {
                    player.playbackPositionMs = 0
                } else {
                    // For example, 10,000,000 µs becomes 10,000 ms. When the t() check holds, the
                    // position is set to 0 instead, which fails the range test below.
                    player.playbackPositionMs =
                        TimeUnit.MILLISECONDS.convert(currentTime, TimeUnit.MICROSECONDS)
                }
                if (player.playbackPositionMs > 0 && player.playbackPositionMs < player.mPlayer!!.duration) {

                    // post work event progress
                    if (player.playbackPositionMs % 5000 == 0L) {
                        // The request carries the version, key, device id, format, event name,
                        // video id, language, position and duration. It runs on the io scheduler
                        // and is observed on the main thread by a SilentObserver built with 5.
                        val single = ApiUtils.getSolsaVelApiService().postContentCompleted(
                            player.version, "API_KEY_PLACEHOLDER",
                            DeviceInfo(player.context).getDeviceId(), "JSON", "POST_VIDEO_PROGRESS",
                            player.videoUniqId, player.videoLanguage, player.playbackPositionMs,
                            player.mPlayer!!.duration
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        val observer = SilentObserver(5)
                        // A NullPointerException from subscribe is rethrown as it is. Any other
                        // Throwable is wrapped in a new NullPointerException with the original set
                        // as its cause.
                        try {
                            single.observeOn(scheduler).subscribe(observer)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            throw NullPointerException("subscribeActual failed").apply { initCause(e) }
                        }
                    }
                }

            }
        }

        /**
         * Forwards to the private setter. The new list is only used once initializePlayer runs
         * again.
         */
        @JvmStatic
        fun updateVideoUrls(player: FlickstreePlayerView, src: Array<String>) {
            player.setVideoUrls(src)
        }

        /**
         * The argument goes straight through, so true turns the controller on.
         */
        @JvmStatic
        fun updateUiControllers(player: FlickstreePlayerView, hideController: Boolean) {
            player.setUiControllersVisibility(hideController)
        }

        /**
         * Always stores "English". The language sent by reportProgress comes from this field.
         */
        @JvmStatic
        fun updateVideoLanguage(player: FlickstreePlayerView) {
            player.setVideoLanguage("English")
        }

        @JvmStatic
        fun updatePrimaryTag(player: FlickstreePlayerView, source: String?) {
            player.setPrimaryTag(source)
        }

        /**
         * Stores the flag only. The button label changes on the next initializePlayer.
         */
        @JvmStatic
        fun updateIsAssigned(player: FlickstreePlayerView, value: Boolean) {
            player.setIsAssigned(value)
        }

        /**
         * The stored link is read when the owner row is clicked under the Promotions tag.
         */
        @JvmStatic
        fun updatePromotionalLinks(player: FlickstreePlayerView, source: String?) {
            player.setPromotionalLinks(source)
        }

        /**
         * Unlike the other setters, this one also updates the remove view, the owner row and the
         * secondary row layout right away.
         */
        @JvmStatic
        fun updateDefault(player: FlickstreePlayerView, value: Boolean) {
            player.setIsDefault(value)
        }
    }
}
