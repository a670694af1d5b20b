/*
 * Shows a video in an ExoPlayer view above a horizontal strip of thumbnail frames, and plays only
 * the range from startPosition to endPosition. The constructor inflates the layout, wires the
 * strip's adapter and scroll listener, and builds the player; setUri then loads the video, paused.
 * Starting playback records lastPosition, animates the positionIcon marker across the strip at
 * real-time speed, and posts positionRunnable; checkPlaybackEnd reposts it until the player
 * reaches endPosition, then rewinds to startPosition and pauses. Times are in milliseconds;
 * pixelsPerMs and startOffset turn them into marker x positions.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anim.PositionUpdateListener;

import app.task.DispatchingClickListener;
import app.ui.ScrollSyncListener;
import app.dispatch3.TaskRunner;
import app.dialer.DescriptorRendererVisitor;
import app.trimmer.PlayerEventListener;
import app.trimmer.ThumbAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import ui.dialog.OnTrimVideoListener;
import ui.dialog.ThumbnailSizes;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.util.ArrayList;

import app.widget.RangeSeekBarView;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

import playback.ComponentSupplier;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaItem;
import playback.PlayerBuilder;
import playback.VideoPlayer;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import source.VideoSource;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import touch.TrimmerTouchListener;

public class VideoTrimmerView extends FrameLayout {

    public static final int NO_FLAGS = 0;
    public VideoPlayer player;
    public Uri videoUri;
    public RangeSeekBarView eventListener;
    public final int frameSize = ThumbnailSizes.availableWidth;
    public ValueAnimator seekAnimator;
    public final PlayerView playerView;
    public final ImageView playPauseView;
    public final LinearLayout seekBarLayout;
    public final ImageView positionIcon;
    public int leftHandle, rightHandle;
    public float handleOffset;
    /**
     * The trim range in milliseconds of the player's timeline; checkPlaybackEnd stops at
     * endPosition and rewinds to startPosition.
     */
    public long startPosition, endPosition;
    public final RecyclerView framesRecyclerView;
    public final ThumbAdapter thumbAdapter;
    public int seekState = 0;
    public boolean restoreState = false;
    /**
     * The position in ms that the marker animation starts from; togglePlayPause takes it from the
     * player, and checkPlaybackEnd resets it to startPosition at the end of the range.
     */
    public long lastPosition = 0;
    /**
     * Horizontal pixels per millisecond of video on the frame strip; startPositionAnimation
     * multiplies time differences by it.
     */
    public float pixelsPerMs;

    /**
     * The milliseconds one thumbnail cell stands for (cellWidth / pixelsPerMs). The frame strip's
     * scroll listener (ScrollSyncListener kind 2) turns a scrolled distance into startOffset with it.
     */
    public float getTimeScale() {
        return ThumbnailSizes.cellWidth / pixelsPerMs;
    }
    /**
     * The milliseconds of video scrolled off the left of the strip; it is subtracted from times
     * before they become marker x positions.
     */
    public long startOffset=0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * posted runnables run on that thread.
     */
    public final Handler handler = new Handler();
    public final DescriptorRendererVisitor seekRunnable = new DescriptorRendererVisitor(this);
    public final TaskRunner positionRunnable = new TaskRunner(this, 2);
    public final Context context;

    public boolean wasPlaying = false;
    /** Told when the video cannot be played (MediaErrorListener). */
    public trimmer.VideoTrimListener trimListener;
    /** Where a trim (app.gallery.TrimTask) writes, the whole video's length and the trim options. */
    public java.io.File dstFile;
    public long durationMs;
    public app.trim.TrimCallback trimOptions;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ScrollSyncListener scrollListener = new ScrollSyncListener(this, 2);

        this.context = context;

        // Attaching to this view makes the layout's views children of it, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);

        playerView = (PlayerView) findViewById(R.id.player_view_lib);
        playPauseView = (ImageView) findViewById(R.id.image_play_pause);
        seekBarLayout = findViewById(R.id.seekBarLayout);
        positionIcon = findViewById(R.id.positionIcon);
        framesRecyclerView = findViewById(R.id.video_frames_recyclerView);
        // Orientation 0 is horizontal, not reversed, so frames run left to right.
        framesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        ThumbAdapter thumbAdapter = new ThumbAdapter();
        thumbAdapter.bitmaps = new ArrayList<>();
        thumbAdapter.inflater = LayoutInflater.from(this.context);
        this.thumbAdapter = thumbAdapter;
        framesRecyclerView.setAdapter(thumbAdapter);

        framesRecyclerView.addOnScrollListener(scrollListener);
        // If building the player throws, the error is only printed and player stays null;
        // checkPlaybackEnd checks for null, but the other methods call the player directly.
        try {
            Context context1 = this.context;
            ComponentSupplier renderersFactoryFactory = new ComponentSupplier(context1, 0);
            ComponentSupplier renderersFactoryFactory2 = new ComponentSupplier(context1, 1);
            PlayerBuilder playerBuilder = new PlayerBuilder(context1, renderersFactoryFactory, renderersFactoryFactory2);
            // a builder may only build one player
            Assertions.checkState(!playerBuilder.buildCalled);
            playerBuilder.buildCalled = true;
            player = new VideoPlayer(playerBuilder);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            playerView.setPlayer(player);
            AudioAttributes audioSettings = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build();
            player.setAudioAttributes(audioSettings, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        playPauseView.setOnClickListener(new DispatchingClickListener(this,11));
    }


    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
    }

    private boolean getRestoreState() {
        return restoreState;
    }

    public void setRestoreState(boolean inputRestoreState) {
        restoreState = inputRestoreState;
    }

    /**
     * Makes one check of playback. While the position is before endPosition, it reposts
     * positionRunnable for another check. Once the position reaches or passes endPosition, it
     * resets lastPosition and stops the marker; if the player was playing, it also seeks back,
     * pauses, shows the play button and hides the marker. Example: with startPosition 2000 and
     * endPosition 8000, a position of 8010 sets lastPosition to 2000 and seeks to 2000.
     */
    public static void checkPlaybackEnd(VideoTrimmerView concurrentVideoTrimmerView) {
        if (concurrentVideoTrimmerView.player != null) {
            if (concurrentVideoTrimmerView.player.getCurrentPosition() >= concurrentVideoTrimmerView.endPosition) {
                concurrentVideoTrimmerView.lastPosition = concurrentVideoTrimmerView.startPosition;
                concurrentVideoTrimmerView.cancelPositionAnimation();
                if (concurrentVideoTrimmerView.player.getPlayWhenReady()) {
                    concurrentVideoTrimmerView.seekTo(concurrentVideoTrimmerView.startPosition);
                    concurrentVideoTrimmerView.player.setPlayWhenReady(false);
                    concurrentVideoTrimmerView.setPlayPauseViewIcon(false);
                    concurrentVideoTrimmerView.positionIcon.setVisibility(View.GONE);
                }
            } else {
                concurrentVideoTrimmerView.handler.post(concurrentVideoTrimmerView.positionRunnable);
            }
        }
    }

    /**
     * Rewinds to the trim start; seekTo also pauses the player.
     */
    public static void resetToStart(VideoTrimmerView trimmerView) {
        trimmerView.seekTo(trimmerView.startPosition);
        trimmerView.setPlayPauseViewIcon(false);
    }

    /**
     * The icon is the play button: it is shown while paused and hidden while playing.
     */
    private void setPlayPauseViewIcon(boolean isPlaying) {
        if (isPlaying) {
            this.playPauseView.setVisibility(GONE);
        } else {
            this.playPauseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads uri as a progressive media source and prepares the player, paused; the player must
     * already have been built by the constructor. It also installs the player event listener and
     * the touch listener on the player view.
     */
    public void setUri(Uri uri) {
        videoUri = uri;
        Context context = this.context;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "AppName", null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaExtractor.Factory mediaSourceFactory = playerId -> new com.google.android.exoplayer2.source.BundledExtractorsAdapter(extractorsFactory);
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionManager drmSessionManager;
        // Items without a DRM configuration, and devices below API 18, use DRM_UNSUPPORTED;
        // MediaItem.fromUri sets no DRM configuration, so this is the branch taken for a plain
        // uri.
        if (drmConfiguration == null || Util.SDK_INT < 18) {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            synchronized (new Object()) {
                drmSessionManager = !drmConfiguration.equals(null) ? new DefaultDrmSessionManagerProvider().get(mediaItem) : null;
                if (drmSessionManager==null){
                    throw null;
                }
            }
        }
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        VideoSource mediaSource = new VideoSource(mediaItem, dataSourceFactory, mediaSourceFactory, drmSessionManager, loadErrorPolicy);
        player.setMediaSource(mediaSource);
        player.prepare();
        // Starting load with playWhenReady false keeps the video still until the user taps play.
        player.setPlayWhenReady(false);
        player.addListener(new PlayerEventListener(this,1));


        playerView.setOnTouchListener(new TrimmerTouchListener(this,1));
    }

    /**
     * Always clears the marker's view animation, but removes the pending check and cancels
     * seekAnimator only while the animator is running; with a finished or never-started animator,
     * positionRunnable stays posted.
     */
    public final void cancelPositionAnimation(){
        positionIcon.clearAnimation();
        if(seekAnimator!=null && seekAnimator.isRunning()){
            handler.removeCallbacks(positionRunnable);
            seekAnimator.cancel();
        }
    }

    /**
     * Reads lastPosition before toggling, so a resumed marker starts where playback stands.
     * Pausing stops the marker; playing restarts the marker from lastPosition and posts the first
     * end-of-range check.
     */
    public final void togglePlayPause() {

        lastPosition = player.getCurrentPosition();

        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            playPauseView.setVisibility(View.VISIBLE);
            cancelPositionAnimation();
        } else {
            player.setPlayWhenReady(true);
            playPauseView.setVisibility(View.GONE);
            cancelPositionAnimation();
            try {
                startPositionAnimation();
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            handler.post(positionRunnable);
        }

        // Re-reads playWhenReady so the icon matches the state just set.
        setPlayPauseViewIcon(player.getPlayWhenReady());
    }

    /**
     * Animates the marker's x from lastPosition to endPosition over the real remaining time.
     * Example: padding 20, startOffset 1000, lastPosition 3000, endPosition 7000 and pixelsPerMs
     * 0.05 give 20+100=120 to 20+300=320 over 4000 ms.
     */
    public final void startPositionAnimation() {
        if (positionIcon.getVisibility()==View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams params = (LayoutParams) positionIcon.getLayoutParams();
        seekAnimator = ValueAnimator.ofInt((int)(ThumbnailSizes.padding+ (lastPosition-startOffset)*pixelsPerMs),(int)(ThumbnailSizes.padding+ (endPosition-startOffset)*pixelsPerMs));
        // The startOffset terms cancel, which leaves endPosition minus lastPosition milliseconds,
        // so the marker reaches the end together with playback.
        seekAnimator.setDuration(this.endPosition - this.startOffset - (this.lastPosition-startOffset));
        seekAnimator.setInterpolator(new LinearInterpolator());
        seekAnimator.addUpdateListener(new PositionUpdateListener(1,this,params));
        seekAnimator.start();
    }

    /**
     * Stops the preview before the video is trimmed or the screen closes: the marker and the
     * position polling end and the player stops.
     */
    public final void stopPlayback() {
        cancelPositionAnimation();
        handler.removeCallbacks(positionRunnable);
        player.setPlayWhenReady(false);
        player.stop();
        setPlayPauseViewIcon(false);
    }

    /**
     * Jumps to timeMs and pauses, showing the play button; the time is narrowed to int, so it must
     * stay within int range.
     */
    public final void seekTo(long timeMs) {
        player.seekTo(5, (int) timeMs);
        player.setPlayWhenReady(false);
        setPlayPauseViewIcon(false);
    }
}
