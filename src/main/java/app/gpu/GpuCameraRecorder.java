/*
 * Drives camera-preview recording through a GL renderer drawing on a GLSurfaceView. The
 * constructor copies the preview, video and camera settings, creates a GlThreadManager whose owner
 * slot starts as this recorder, and attaches a tagged callback to a new GlRenderer. applyFilter
 * hands shader filters to that renderer's GL thread, and changeManualFocusPoint keeps a normalized
 * tap point. release tears down the muxer's encoders and stops the shared preview player, but only
 * while recording is true.
 */
package app.gpu;

import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.Log;

import androidx.work.g0_2;

import app.editor.events.VideoRecordActivity;
import app.filter.ShaderFilter;
import app.gl.GlRenderer;
import app.media.MediaEncoder;
import app.media.MuxerWrapper;
import app.media.parse.TaggedDelegate;
import app.webview.feature.TaggedCallback;

public final class GpuCameraRecorder {
	public final boolean flipHorizontal;
	public final int frameRate;
	public final CameraManager cameraManager;
	public final TaggedDelegate settings;
	public final int videoHeight;
	public final int previewWidth;
	public final int previewHeight;
	public final boolean useFrontCamera;
	public FrameListener frameListener = null;

	public GlRenderer renderer;
	public final int videoWidth;
	public final int orientation;
	public final GlThreadManager glThreadManager;
	public boolean recording;
	public boolean paused;
	public final GLSurfaceView glSurfaceView;
	public MuxerWrapper recorder;
	public CameraHandler cameraHandler;


	public GpuCameraRecorder(TaggedDelegate settings, GLSurfaceView glSurfaceView, int previewWidth, int previewHeight, int frameRate, int videoWidth, int videoHeight, boolean useFrontCamera, CameraManager cameraManager, boolean flipHorizontal, int orientation) {
		this.recording = false;
		this.paused = false;
		GlThreadManager manager = new GlThreadManager();
		manager.currentThread = this;
		this.glThreadManager = manager;
		this.settings = settings;
		this.glSurfaceView = glSurfaceView;
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;
		this.frameRate = frameRate;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.useFrontCamera = useFrontCamera;
		this.cameraManager = cameraManager;
		this.flipHorizontal = flipHorizontal;
		this.orientation = orientation;
		if (this.renderer == null) {
			this.renderer = new GlRenderer(glSurfaceView);
		}
		this.renderer.callback = new TaggedCallback(this, 1);
	}

	public final void applyFilter(ShaderFilter shaderFilter) {
		if (shaderFilter == null) {
			return;
		}
		GlRenderer renderer1 = this.renderer;
		// queueEvent runs the posted task on the GLSurfaceView's render thread, so the filter swap
		// happens where the GL context is current rather than on the caller's thread; a null
		// filter is ignored before this point.
		renderer1.surfaceView.queueEvent(new g0_2(4, renderer1, shaderFilter));
	}

	/** The last point tapped to focus on, as fractions of the preview's width and height. */
	public float focusX = 0.5f;
	public float focusY = 0.5f;

	/**
	 * A tap on the preview at (x, y) of a width x height view: the camera focuses there. The camera
	 * device is not rebuilt, so the point is only kept.
	 */
	public final void changeManualFocusPoint(float x, float y, int width, int height) {
		// Non-positive sizes return early, so the divisions below never see zero; for example, a
		// tap at (540, 480) on a 1080 x 1920 view stores 0.5 and 0.25.
		if (width <= 0 || height <= 0) {
			return;
		}
		this.focusX = x / width;
		this.focusY = y / height;
	}

	public final void release() {
		// Nothing is released unless recording is true; once a release finishes it is false, so a
		// repeated call does nothing.
		if (!this.recording) {
			return;
		}
		try {
			// The audio encoder is released before the video encoder, and each field is nulled.
			// Any exception is only logged, so the preview player still stops and recording is
			// still cleared.
			MuxerWrapper muxer = this.recorder;
			if (muxer != null) {
				MediaEncoder videoEventListener = muxer.audioEncoder;
				if (videoEventListener != null) {
					videoEventListener.release();
				}
				muxer.audioEncoder = null;
				MediaEncoder videoFrameDataListener = muxer.videoEncoder;
				if (videoFrameDataListener != null) {
					videoFrameDataListener.release();
				}
				muxer.videoEncoder = null;
				this.recorder = null;
			}
		} catch (Exception e) {
			Log.e("GPUCameraRecorder", e.toString());
		}
		MediaPlayer previewPlayer = VideoRecordActivity.previewPlayer;
		if (previewPlayer != null) {
			previewPlayer.stop();
		}
		this.recording = false;
		return;
	}
}
