/*
 * Plays a video file through a MediaPlayer inside a view drawn by a SelectionDialog renderer, and
 * sizes the view to the video. setVideoPath resets the player and sets its data source, then reads
 * width, height and rotation with a MediaMetadataRetriever. readMetadata stores the aspect ratio,
 * asks for a new layout and, if startWhenPrepared is set, starts preparing. The state field
 * mirrors the player's lifecycle: prepare, start, pause and stop check it before calling the
 * player, and start, pause, stop and onDetachedFromWindow update it. onMeasure fits the view to
 * the viewport size in CENTER_CROP mode and to aspectRatio otherwise, and queueGlEvent hands
 * shader filters to the GL thread.
 */
package com.meldedex.lib;

import android.content.Context;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.util.Log;

import androidx.work.g0_2;

import app.webview.feature.TaggedCallback;

import app.gpu.GlThreadManager;

import movie.AnswerFragment;
import movie.AnswerHost;
import movie.AudioDiffCallback;
import movie.CallerInfo;
import movie.ScaleType;
import movie.GlThread;
import movie.PlaybackStarter;
import movie.PreparedListenerWrapper;
import movie.SelectionDialog;
import movie.VideoCompletionListener;
import movie.VideoEndedListener;
import movie.VideoSizeListener;

import app.filter.ShaderFilter;

import java.io.IOException;

public class MeldeDexView extends AudioDiffCallback {
    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * Tracked here because MediaPlayer does not report its own state; prepare, start, pause and
     * stop read it to decide whether a player call is allowed, and isPlaying answers from it
     * alone.
     */
    public CallerInfo state = CallerInfo.NOT_PREPARED;
    public ScaleType angleRectangleScale;
    public SelectionDialog renderer;
    /**
     * Read by readMetadata: when true, loading the metadata also begins preparing the player.
     */
    public boolean startWhenPrepared;
    public int videoHeight;
    public int videoWidth;
    public float scaleX;
    public float scaleY;
    public boolean metadataLoaded;
    public RectF rectDisplay = new RectF();
    /**
     * Used by onMeasure in CENTER_CROP mode together with viewportWidth; while either is 0 the
     * view takes the full measure-spec size.
     */
    public int viewportHeight;
    public int viewportWidth;
    // width / height, 9:16 until the video's metadata is read
    public float aspectRatio = 0.5625F;
    public VideoEndedListener videoEndedListener;

    public MeldeDexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Check if the view is in the Android graphical layout editor
        if (isInEditMode()) {
            // Returning here leaves mediaPlayer and renderer null in the layout editor, which is
            // why setVolume, prepare and others test mediaPlayer for null.
            return;
        }

        setEGLContextClientVersion(2); // use OpenGL ES 2.0
        setEGLConfigChooser(new AnswerHost(this,8, 16));
        // The player must exist before the next three calls, because each of them forwards to it.
        mediaPlayer = new MediaPlayer();
        setScreenOnWhilePlaying(true);
        setLooping(true);
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this, 0));

        renderer = new SelectionDialog(this);
        renderer.callback = new TaggedCallback(this, 23);
        setRenderer(renderer);
        bringToFront();
        setPreserveEGLContextOnPause(true);
        setOpaque(false);
    }

    /**
     * No-op
     */
    public void setRotation(int rotation) {

    }

    public void setOnVideoStartedListener(AnswerFragment listener) {
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Each key's string is parsed as an int; a missing key gives null, parseInt throws
     * NumberFormatException, and that reaches setVideoPath's RuntimeException handler before
     * metadataLoaded is set.
     */
    public final void readMetadata(MediaMetadataRetriever metadataRetriever) {
        int videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int videoRotationAngle = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        // A 90 or 270 degree rotation shows the frame sideways, so the sides swap: a 1920x1080
        // stream rotated 90 gives videoWidth 1080, videoHeight 1920 and aspectRatio 0.5625.
        if (videoRotationAngle == 90 || videoRotationAngle == 270) {
            // Swap width and height because of rotated video
            this.videoWidth = videoHeight;
            this.videoHeight = videoWidth;
        } else {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        // A zero or negative dimension keeps the previous aspectRatio instead of dividing by zero.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            aspectRatio = (float) this.videoWidth / this.videoHeight;
        }

        // The new aspectRatio only takes effect through onMeasure, so a layout pass is requested.
        requestLayout();
        invalidate();

        metadataLoaded = true;
        // With startWhenPrepared set, preparation starts here with a PlaybackStarter as the
        // prepared listener, and a VideoSizeListener is registered for later size changes.
        if (startWhenPrepared) {
            prepare(new PlaybackStarter(this, 0));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        }
    }

    /**
     * MediaPlayer allows prepareAsync only in its Initialized and Stopped states, so the guard
     * accepts NOT_PREPARED (with a player) or STOPPED. The listener is registered wrapped in a
     * PreparedListenerWrapper. If the player still rejects the call, the IllegalStateException is
     * printed and nothing else happens.
     */
    public final void prepare(MediaPlayer.OnPreparedListener listener) {
        if (mediaPlayer != null && state == CallerInfo.NOT_PREPARED || state == CallerInfo.STOPPED) {
            mediaPlayer.setOnPreparedListener(new PreparedListenerWrapper(this, listener));
            try {
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }
    }

    /**
     * reset returns the player to Idle so setDataSource is allowed again; a released player is
     * skipped because MediaPlayer cannot be reset after release.
     */
    public final void setVideoPath(String path) {
        if (mediaPlayer != null && state != CallerInfo.RELEASE) {
            mediaPlayer.reset();
            state = CallerInfo.NOT_PREPARED;
        }
        // The retriever opens the same path separately from the player and is released in finally
        // whether reading succeeds or not.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            mediaPlayer.setDataSource(path);
            metadataRetriever.setDataSource(path);
            readMetadata(metadataRetriever);
        } catch (IllegalStateException e) {
            Log.e("VideoSurfaceView", e.getMessage(), e);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void start() {
        if (mediaPlayer == null) {
            return;
        }
        // Branches on the constant's position in CallerInfo's declaration: positions 1 and 3 start
        // the player and set STARTED, position 4 prepares first with a PlaybackStarter, and any
        // other position does nothing.
        switch (state.ordinal()) {
            case 1:
            case 3:
                mediaPlayer.start();
                state = CallerInfo.STARTED;
                break;
            case 4:
                prepare(new PlaybackStarter(this, 1));
                break;
        }
    }

    public final void pause() {
        // Only a started player is paused; a call in any other state does nothing.
        if (mediaPlayer != null && state == CallerInfo.STARTED) {
            mediaPlayer.pause();
            state = CallerInfo.PAUSED;
        }
    }

    /** Stops playback; start() prepares the player again. */
    public final void stop() {
        // STOPPED is one of the two states prepare accepts, which is what lets a stopped player be
        // prepared again.
        if (mediaPlayer != null && (state == CallerInfo.STARTED || state == CallerInfo.PAUSED || state == CallerInfo.PREPARED)) {
            mediaPlayer.stop();
            state = CallerInfo.STOPPED;
        }
    }

    public final boolean isPlaying() {
        // Answers from the tracked state rather than asking the player, so after release it
        // returns false without touching the released MediaPlayer.
        return state == CallerInfo.STARTED;
    }

    public final void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public CallerInfo getState() {
        return state;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mediaPlayer != null) {
            // Releasing frees the player; the RELEASE state then stops setVideoPath from calling
            // reset on it.
            mediaPlayer.release();
            state = CallerInfo.RELEASE;
        }
    }

    public void setOnVideoEndedListener(VideoEndedListener listener) {
        videoEndedListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(listener);
    }

    public void setScreenOnWhilePlaying(boolean screenOnWhilePlaying) {
        mediaPlayer.setScreenOnWhilePlaying(screenOnWhilePlaying);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    /**
     * Each call sends a fresh PlaybackParams with only the speed set; PlaybackParams needs API
     * level 23.
     */
    public void setPlaybackSpeed(float playbackSpeed) {
        if (mediaPlayer != null) {
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
        }
    }

    /**
     * Builds a g0_2 task from the renderer and the filter and appends it to the event queue of the
     * GL thread that belongs to the renderer's view.
     */
    public final void queueGlEvent(ShaderFilter shaderFilter) {
        SelectionDialog renderer = this.renderer;
        AudioDiffCallback view = renderer.view;
        g0_2 aux = new g0_2(7, renderer, shaderFilter);
        GlThread glThread = view.glThread;
        GlThreadManager threadManager = AudioDiffCallback.threadManager;
        // Hand the task to the GL thread and wake it up
        synchronized (threadManager) {
            // The add and notifyAll both happen while holding the shared static threadManager
            // monitor, so a GL thread waiting on that monitor wakes and finds the new entry.
            glThread.eventQueue.add(aux);
            threadManager.notifyAll();
        }
    }

    public ScaleType getmScaleType() {
        return angleRectangleScale;
    }

    /**
     * Only stores the new type; no relayout is requested, so onMeasure applies it on the next
     * layout pass.
     */
    public void setScaleType(ScaleType scaleType) {
        if (angleRectangleScale != scaleType) {
            angleRectangleScale = scaleType;
        }
    }

    public int getmViewWidth() {
        return getWidth();
    }

    public int getmViewHeight() {
        return getHeight();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // CENTER_CROP sets the measured size directly from the viewport ratio and never calls the
        // superclass's onMeasure.
        if (angleRectangleScale == ScaleType.CENTER_CROP) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            int i = viewportWidth;
            if (i == 0 || viewportHeight == 0) {
                setMeasuredDimension(width, height);
                return;
            }
            // Compares the spec width with the width that keeps the viewport ratio at full height.
            // For a 1080x1920 spec and a 1280x720 viewport that width is 1920*1280/720 = 3413, so
            // the view becomes 1080 wide and 720*1080/1280 = 607 high, because integer division
            // truncates.
            if (width < height * i / viewportHeight) {
                setMeasuredDimension(width, viewportHeight * width / i);
            } else {
                setMeasuredDimension(i * height / viewportHeight, height);
            }
            return;
        }
        // Shrinks one side so width/height matches aspectRatio and passes the original modes on.
        // With a 1080x1920 spec and aspectRatio 16/9, 0.5625 is below 1.78, so height becomes
        // (int) (1080 / 1.78) = 607.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        double optimalAspect = (double) width / height;
        if (optimalAspect > aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode)
        );
    }
}
