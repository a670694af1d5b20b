/*
 * Wraps an ExoPlayer in a PlayerView, turns a list of URL strings into one media source, and
 * reacts to player callbacks. The constructor calls initFactories to build the data source factory
 * and load control. URLs go in through applyVideoUrls, and then initPlayer builds the track
 * selector and the player, lays a black overlay over the video, registers this view as listener
 * and hands the player to setCurrentPlayer, which loads the sources. Playback state callbacks
 * remove the overlay once the player is ready and toggle keep-screen-on. reportPlaybackProgress is
 * static; it takes a position in microseconds and posts progress to the server each time a new 5
 * second interval is entered.
 */
package com.aldevan.solsavel.view.aiVideoEditor;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import app.dispatch.MultiDispatchHandler;
import app.ui2.PlayerListener;
import com.google.android.exoplayer2.SimpleExoPlayer.Builder;
import app.ui.VideoFrameListener;
import app.callbacks.RetryPolicy;
import app.prefs.PreferenceStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.ringtone.R;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player.PositionInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class AIPickerPlayerView extends PlayerView implements View.OnClickListener, View.OnTouchListener, MediaSourceEventListener, Player.Listener, MediaSourceCaller {
    /**
     * Equals Long.MIN_VALUE + 1, the ExoPlayer "time unset" marker; passed to seekTo it asks for
     * the default position of the item.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Context passed to the constructor; used for the renderers factory, bandwidth meters, data
     * source factory and the overlay ImageView.
     */
    public final Context context;
    /** The application context, for the error messages of the player (MultiDispatchHandler kind 22). */
    public final Context appContext = getContext().getApplicationContext();
    /**
     * Null until setVideoUrls runs; list order is the playback order of the concatenated source.
     */
    public ArrayList<Uri> videoUris;
    /**
     * Last player given to setCurrentPlayer, compared by identity so a repeated call with the same
     * player does not rebuild the source.
     */
    public Player currentPlayer;
    /**
     * Receives onSingleClick from onClick and onTouch; while null, taps are ignored.
     */
    public PlayerListener exoPlayerEventsListener;
    /**
     * Null until initPlayer builds it; the position, index and duration getters return 0 while it
     * is null.
     */
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public ImageView thumbnailView;
    public TrackSelectionParameters trackSelectionParameters;
    public DefaultDataSourceFactory dataSourceFactory;
    /**
     * Read once, in initPlayer, when the player is built.
     */
    public boolean playWhenReady;
    /**
     * Read in initPlayer to pick repeat-all or repeat-off.
     */
    public boolean repeatEnabled;
    /**
     * Sent with every progress report.
     */
    public String videoLanguage;
    public DefaultLoadControl loadControl;
    /**
     * Last position seen by reportPlaybackProgress in ms (0 during ads); the old and new values
     * are compared to detect crossing a 5 second mark.
     */
    public long currentPositionMs = 0;
    /**
     * Any value other than TIME_UNSET makes initPlayer call setCurrentPlayer even when no URIs are
     * set.
     */
    public long startPositionMs = TIME_UNSET;

    /**
     * Building the factories here lets loadControl and dataSourceFactory exist before initPlayer
     * and createMediaSource use them; an exception is printed and swallowed, leaving those fields
     * null.
     */
    public AIPickerPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            initFactories();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Reports the playback progress to the server on every full 5 second mark.
    public static void reportPlaybackProgress(AIPickerPlayerView view, long positionUs) {
        // Microseconds are truncated to whole milliseconds. A report is sent when the position
        // enters a new 5000 ms interval, for example moving from 9,980 ms to 10,013 ms.
        SimpleExoPlayer player = view.player;
        // Before initPlayer has built the player nothing happens and currentPositionMs keeps its
        // old value.
        if (player != null) {
            long previousMs = view.currentPositionMs;
            // Resetting to 0 during an ad fails the positive check below, so no report is sent;
            // after the ad the previous value is 0, so reaching 7,000 ms moves from interval 0 to
            // 1 and reports.
            if (player.isPlayingAd()) {
                view.currentPositionMs = 0L;
            } else {
                view.currentPositionMs = TimeUnit.MILLISECONDS.convert(positionUs, TimeUnit.MICROSECONDS);
            }
            long positionMs = view.currentPositionMs;
            // Any change of interval counts, in either direction: a seek back from 12,000 ms to
            // 6,000 ms changes the interval from 2 to 1 and also reports. While the duration is
            // unknown, ExoPlayer returns TIME_UNSET, so the position is never below it and nothing
            // is sent.
            if (positionMs > 0L && positionMs < view.player.getDuration() && positionMs >= 5000L && positionMs / 5000L != previousMs / 5000L) {
                // The request carries the version string, the device id from PreferenceStore, the
                // language, the position and the duration; it is subscribed on the IO scheduler so
                // the call leaves the calling thread, and the RetryPolicy is the subscriber.
                ApiUtils.getSolsaVelApiService()
                        .postContentCompleted(view.getVersion(), "YOUR_API_KEY", new PreferenceStore(view.getContext()).getDeviceId(),
                                "JSON", "POST_VIDEO_PROGRESS", null, view.videoLanguage, view.currentPositionMs, view.player.getDuration())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RetryPolicy(10));
            }
        }
    }

    /**
     * With controllers off, taps on the content frame go to onClick and from there to the
     * listener.
     */
    public static void hideUiControllers(AIPickerPlayerView view) {
        view.setUiControllersVisibility(false);
    }

    /**
     * Must run before initPlayer: initPlayer only loads sources when URIs exist, and once
     * setCurrentPlayer has recorded the player, later calls with it return early, so URLs set
     * afterwards are not loaded this way.
     */
    public static void applyVideoUrls(AIPickerPlayerView view, String[] urls) {
        view.setVideoUrls(urls);
    }

    private void setVideoCategory(String category) {
    }

    private void setVideoLanguage(String lang) {
        this.videoLanguage = lang;
    }

    private void setIsAssigned(boolean isAssigned) {
    }

    /**
     * Each call replaces the whole list; an empty array leaves an empty list, so initPlayer loads
     * nothing, and a null array throws NullPointerException at urls.length.
     */
    private void setVideoUrls(String[] urls) {
        videoUris = new ArrayList<>();
        if (urls.length > 0) {
            for (int index = 0; index < urls.length; index++) {
                videoUris.add(Uri.parse(urls[index]));
            }
        }
    }

    /**
     * Shuffle is passed as false; with repeat off, the last item has no next index and the
     * Timeline returns C.INDEX_UNSET. Needs a non-null player.
     */
    private int getNextWindowIndex() {
        Timeline timeline = player.getCurrentTimeline();
        return timeline.getNextWindowIndex(player.getCurrentMediaItemIndex(), player.getRepeatMode(), false);
    }

    /**
     * Same rules as getNextWindowIndex, walking backward; the first item with repeat off gives
     * C.INDEX_UNSET.
     */
    private int getPreviousWindowIndex() {
        Timeline timeline = player.getCurrentTimeline();
        return timeline.getPreviousWindowIndex(player.getCurrentMediaItemIndex(), player.getRepeatMode(), false);
    }


    private void setPlayerLogo(Uri uri) {
    }

    /**
     * Only the hide case registers this view as the content frame's click listener; showing
     * controllers again leaves that listener in place.
     */
    private void setUiControllersVisibility(boolean isVisible) {
        setUseController(isVisible);
        if (!isVisible) {
            AspectRatioFrameLayout layout = findViewById(R.id.exo_content_frame);
            layout.setOnClickListener(this);
        }
    }

    /**
     * Sources are built only when the argument is this.player. currentPlayer is assigned before
     * the sources are built, so if createMediaSource throws for one URI, a retry with the same
     * player returns early.
     */
    private void setCurrentPlayer(Player player) {
        if (currentPlayer == player) {
            return;
        }
        currentPlayer = player;
        if (player == this.player) {
            if (videoUris != null) {
                int count = videoUris.size();
                MediaSource[] videoSources = new MediaSource[count];
                for (int i = 0; i < videoUris.size(); i++) {
                    videoSources[i] = createMediaSource(videoUris.get(i));
                }
                // One URI gives its own source; three URIs give a ConcatenatingMediaSource that
                // plays them in list order, and an empty list gives an empty concatenation.
                MediaSource mediaSource = count == 1 ? videoSources[0] : new ConcatenatingMediaSource(videoSources);
                if (this.player != null) {
                    this.player.setMediaSource(mediaSource);
                }
            }
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // 1002: playback fell behind the live window
        if (error.errorCode == 1002) {
            if (player != null) {
                // Seeking to TIME_UNSET in the current item jumps to its default position, and
                // prepare restarts loading from there.
                player.seekTo(player.getCurrentMediaItemIndex(), TIME_UNSET, 4, false);
                player.prepare();
            }
        } else {
            // initPlayer only builds a player when the field is null, so while a player exists
            // this call returns without changes.
            initPlayer();
        }
    }

    public final MediaSource createMediaSource(final Uri uri) {
        // inferContentType looks at the URI, e.g. a path ending in .m3u8 gives 2 and takes the HLS
        // branch; a code without a case, such as 3 for RTSP, throws. All factories share
        // dataSourceFactory from initFactories.
        final int type = Util.inferContentType(uri);
        switch (type) {
            case 0: // DASH
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case 1: // SmoothStreaming
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case 2: // HLS
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case 4: // progressive
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Does nothing if a player already exists, so the steps below run once per player instance.
     */
    public final void initPlayer() {
        if (player == null) {
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters.Builder trackSelectionParametersBuilder3 = new DefaultTrackSelector.Parameters.Builder(getContext());
            // Clears the disabled flag for renderer index 3 before the parameters are built, so
            // that renderer is not disabled.
            trackSelectionParametersBuilder3.setRendererDisabled(3, false);
            this.trackSelectionParameters = trackSelectionParametersBuilder3.build();
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
            this.trackSelector = defaultTrackSelector;
            defaultTrackSelector.setParameters(this.trackSelectionParameters);
            setKeepContentOnPlayerReset(true);

            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(context);
            // Mode 2 is EXTENSION_RENDERER_MODE_PREFER, placing extension renderers ahead of the
            // platform ones.
            defaultRenderersFactory.setExtensionRendererMode(2);
            Builder builder = new Builder(context, defaultRenderersFactory);
            // Uses the load control built by initFactories in the constructor.
            builder.setLoadControl(loadControl);
            // A new bandwidth meter, separate from the one given to the data source factory.
            builder.setBandwidthMeter(new DefaultBandwidthMeter.Builder(context).build());
            builder.setTrackSelector(trackSelector);
            player = builder.build();
            setPlayer(player);
            // A timeout of 0 keeps the controller from hiding on its own; with hide-on-touch it
            // hides when tapped.
            setControllerShowTimeoutMs(0);
            setControllerHideOnTouch(true);
            SimpleExoPlayer simpleExoPlayer = this.player;
            // 1 = idle, 4 = ended
            if (simpleExoPlayer != null && (simpleExoPlayer.getPlaybackState() == 1 || player.getPlaybackState() == 4)) {
                // A freshly built player is idle, so this branch runs on first build; the
                // playWhenReady value set here is overwritten below by the field.
                player.seekTo(0L);
                player.prepare();
                player.setPlayWhenReady(true);
            }
            // The black overlay covers the video until onPlaybackStateChanged sees the ready
            // state, removes it and nulls the field.
            if (thumbnailView == null) {
                AspectRatioFrameLayout contentFrame2 = findViewById(R.id.exo_content_frame);
                thumbnailView = new ImageView(context);
                thumbnailView.setId(R.id.thumbImg);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.FILL;
                thumbnailView.setLayoutParams(params);
                thumbnailView.setBackgroundColor(Color.BLACK);
                contentFrame2.addView(thumbnailView);
            }
            // 2 = repeat all, 0 = repeat off
            player.setRepeatMode(repeatEnabled ? 2 : 0);
            // Registers this view for the Player.Listener callbacks below; since the player is
            // built only once, this happens once per player.
            player.addListener(this);
            setErrorMessageProvider(new MultiDispatchHandler(this, 22));
            // With the field false, the player stays prepared but paused.
            player.setPlayWhenReady(playWhenReady);
            player.setVideoFrameMetadataListener(new VideoFrameListener(this, 3));
            // Both branches make the same call; when only a start position is set and videoUris is
            // null, setCurrentPlayer records the player but sets no source.
            if (startPositionMs != TIME_UNSET) {
                setCurrentPlayer(player);
            } else if (videoUris != null && videoUris.size() > 0) {
                setCurrentPlayer(player);
            }
        }
    }

    public final void initFactories() {
        // This meter serves as the transfer listener of the data source factory, whose user agent
        // comes from the application label.
        DefaultBandwidthMeter transferListener = new DefaultBandwidthMeter.Builder(context).build();
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.applicationLabel)), transferListener);
        DefaultAllocator allocator = new DefaultAllocator(true, 2097152);
        // The allocator trims on reset and uses 2,097,152-byte (2 MiB) segments; buffering keeps
        // between 2,000 and 5,000 ms, and 500 ms are needed to start and to resume after a
        // rebuffer.
        loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(2000, 5000, 500, 500).build();
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (player == null) {
            return;
        }

        switch (playbackState) {
            case 4: // ended
            case 1: // idle
                setProgressVisible(false);
                setKeepScreenOn(false);
                return;
            case 2: // buffering
                // The spinner is shown only when the player is actually loading while buffering.
                if (player.isLoading()) {
                    setProgressVisible(true);
                }
                break;
            case 3: // ready
                setKeepScreenOn(true);
                // Removed only on the first ready state; later ready states find the field null
                // and skip this.
                if (thumbnailView != null) {
                    AspectRatioFrameLayout layout = findViewById(R.id.exo_content_frame);
                    layout.removeView(thumbnailView);
                    thumbnailView = null;
                }
                setProgressVisible(false);
                return;
            default:
                Log.e("PlayerView-zaq", "onPlayerStateChanged unknown: " + playbackState);
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * A portrait frame such as 1080x1920 keeps the view height and derives the width from the
     * aspect ratio; landscape or square frames such as 1920x1080 fit inside the view.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.height > videoSize.width) {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            SimpleExoPlayer p = player;
            if (p != null) {
                p.getVideoSize();
            }
        } else {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    public long getCurrentPosition() {
        long pos = 0;
        if (player != null) {
            pos = player.getCurrentPosition();
        }
        return pos;
    }

    public int getCurrentWindowIndex() {
        int window = 0;
        if (player != null) {
            window = player.getCurrentMediaItemIndex();
        }
        return window;
    }

    /**
     * Returns 0 without a player; ExoPlayer itself returns TIME_UNSET while the duration is
     * unknown.
     */
    public long getDuration() {
        long pos = 0;
        if (player != null) {
            pos = player.getDuration();
        }
        return pos;
    }

    @Override
    public final void onClick(View v) {
        // Fires only for the content frame, which gets this listener in
        // setUiControllersVisibility(false).
        if (exoPlayerEventsListener != null) {
            if (v.getId() == R.id.exo_content_frame) {
                exoPlayerEventsListener.onSingleClick();
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event with a listener set reports a tap, and only for a touch on this
        // view itself.
        if (event.getAction() == MotionEvent.ACTION_UP && exoPlayerEventsListener != null) {
            if (v.getId() == getId()) {
                exoPlayerEventsListener.onSingleClick();
            } else if (v.getId() == R.id.exo_play) {
            } else if (v.getId() == R.id.exo_pause) {
            }
        }
        // Returning true consumes touches on the overlay frame; every other touch returns false so
        // normal handling continues.
        if (getOverlayFrameLayout() != null && v.getId() == getOverlayFrameLayout().getId()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    public void setExoPlayerEventsListener(PlayerListener exoPlayerEventsListener) {
        this.exoPlayerEventsListener = exoPlayerEventsListener;
    }

    public int[] getSupportedTypes() {
        // Codes 0, 2 and 4 are the DASH, HLS and progressive cases of createMediaSource.
        return new int[]{0, 2, 4};
    }

    private String getVersion() {
        // Sent as the first argument of every progress report.
        return "1.62";
    }

    public SimpleExoPlayer getmPlayer() {
        // Null until initPlayer has built the player.
        return player;
    }

    public void setProgressVisible(boolean visible) {
    }
}
