package app.callback

import android.view.View
import android.widget.TextView
import app.editor.events.VideoRecordActivity
import app.gl.GlRenderer
import app.gpu.GpuCameraRecorder
import app.media.MuxerWrapper
import app.ui.anim.CountdownBarView
import com.aldevan.solsavel.ringtone.R

// The names CallbackAdapter's camera recording (type 14, startRecording/stopRecording) gives the
// parts of the recording screen and of the GPU camera recorder, handed on to the fields that hold
// them.

/** The screen's recorder. */
val VideoRecordActivity.cameraRecorder get() = cameraRenderer

/** The recording time bar (its ticker and blink animator run while recording). */
val VideoRecordActivity.countdownView: CountdownBarView get() = videoTimeline

/** The record button, whose ring shows the recording progress. */
val VideoRecordActivity.recordProgressView get() = recordButton

/** The tick button that takes a finished recording on. */
val VideoRecordActivity.nextButton: View get() = findViewById(R.id.img_done)

/** The static tooltip label, read through the screen. */
val VideoRecordActivity.timerLabel: TextView get() = VideoRecordActivity.timerLabel

/** The bar's countdown ticker. */
val CountdownBarView.countDownTimer get() = ticker

/** Whether the recorder has started a recording. */
var GpuCameraRecorder.c
    get() = recording
    set(value) {
        recording = value
    }

/** The callback the recorder was made with, handed to its encoders. */
val GpuCameraRecorder.q get() = settings

/** The muxer of the current recording. */
var GpuCameraRecorder.g
    get() = recorder
    set(value) {
        recorder = value
    }

/** The preview view (its measured size is the preview size the video encoder gets). */
val GpuCameraRecorder.e get() = glSurfaceView

/** The recorded file's width and height. */
val GpuCameraRecorder.h get() = videoWidth
val GpuCameraRecorder.i get() = videoHeight

/** The preview renderer. */
val GpuCameraRecorder.a get() = renderer

/**
 * Whether the microphone stays off: a sound picked for the recording is laid over it afterwards,
 * so only a recording without one takes the microphone.
 */
val GpuCameraRecorder.m get() = VideoRecordActivity.audioPath != null

/** The renderer's current filter. */
val GlRenderer.H get() = filter

/** The muxer's video and audio encoders. */
val MuxerWrapper.e get() = videoEncoder as bf.e_2?
val MuxerWrapper.f get() = audioEncoder as bf.b_2?
