/*
 * Plays a video, lets the user pick an audio track, draws that audio as a waveform with start and
 * end markers in a bottom sheet, and then either saves the marked stretch of audio or merges audio
 * and video into an mp4. onCreate binds the views, keeps the sheet hidden and starts the video. A
 * pick result arriving in onActivityResult resets the audio state, starts a BackgroundTask behind
 * a progress dialog and expands the sheet. Touch, fling and zoom callbacks change pixel offsets
 * that xmarkeralter pushes into the waveform and marker layouts. The save action goes to an
 * AudioSaveThread when audio was picked and to an AudioMergeTask otherwise, and a returned uri is
 * handed back to the caller as RESULT_OK.
 */
package com.aldevan.solsavel.view

import androidx.viewbinding.ViewBindings
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.trim.TrimCallback
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.u_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import com.ringdroid.AudioPlayer
import com.ringdroid.MarkerView.MarkerListener
import com.ringdroid.WaveformView.WaveformListener
import app.common.dialer.ui.base.BaseActivity
import app.missedcall.BannerHolder
import buttons.EditAudioButtons
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.videotrimmerlib.ToolbarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ringdroid.MarkerView
import com.ringdroid.WaveformView
import app.ui2.AudioExportThread
import pathutil.PathUtils
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.ui2.AudioMergeTask
import app.ui2.BackgroundTask
import app.ui2.DialogCancelListener
import app.ui2.DialogClickListener
import app.imageload.KeyedTask
import app.ui2.MediaErrorListener
import app.ui2.MediaPreparedListener
import app.ui2.MergeClickListener
import app.ui2.MergeProgressListener
import org.json.JSONException
import org.json.JSONObject
import panels.WaveformPanel
import picker.AudioPickListener
import runnables.UpdateRunnable
import runnables.AudioSaveThread
import com.ringdroid.soundfile.SoundFile
import app.gallery.RetryActionCallback
import app.gallery.AnswerHost as ToolbarActionCallback
import app.gallery.TrimActionCallback

/**
 * The activity is itself the listener for the toolbar, waveform, markers, trimming and audio
 * picking, so those views and helpers call straight back into this instance. Helpers such as
 * UpdateRunnable, MergeClickListener and BackgroundTask get `this` plus an int kind and use its
 * public fields.
 */
class AudioVideoMerge : BaseActivity(),
    TrimActionCallback,
    RetryActionCallback,
    ToolbarActionCallback,
    WaveformListener,
    MarkerListener,
    TrimCallback,
    AudioPickListener {
    /**
     * Set in onCreate from the waveform panel's root; onActivityResult expands it, so onCreate
     * must have run before a pick result arrives.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Starts as the "uniqID" intent extra and is overwritten with a timestamp-based id each time
     * xgetfileforsave builds an output file.
     */
    var xcheckamendmentid: String? = null
    /**
     * The "videopath" extra, parsed with Uri.parse both for the VideoView and for the duration
     * lookup in xload_mulit.
     */
    @JvmField var videoPath: String? = null
    /**
     * The alias has no storage of its own and reads and writes videoPath. Every get/set pair below
     * does the same, so both names of a pair always share one value.
     */
    var contentppath: String?
        get() = videoPath
        set(value) { videoPath = value }
    /**
     * Milliseconds from System.nanoTime() / 1000000, a monotonic clock rather than wall time,
     * taken when a load starts.
     */
    @JvmField var loadStartTime: Long = 0
    var Isliststart: Long
        get() = loadStartTime
        set(value) { loadStartTime = value }
    /**
     * Set true when a load starts and cleared in onDestroy before the worker threads are joined.
     */
    @JvmField var isLoading: Boolean = false
    var misLoading: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    /**
     * Reset to false at the start of every load.
     */
    @JvmField var isCanceled: Boolean = false
    var isoperationcanceled: Boolean
        get() = isCanceled
        set(value) { isCanceled = value }
    /**
     * One field serves both the cancelable horizontal loading dialog and the non-cancelable saving
     * spinner. onSuccess, onFailure and onDestroy dismiss whichever is current.
     */
    @JvmField var progressDialog: ProgressDialog? = null
    var mprogressDialog: ProgressDialog?
        get() = progressDialog
        set(value) { progressDialog = value }
    /**
     * Cleared on every new pick and handed to the waveform only when it is non-null.
     */
    @JvmField var soundFile: SoundFile? = null
    var mSoundFile: SoundFile?
        get() = soundFile
        set(value) { soundFile = value }
    /**
     * The picked audio as a local File, or File(url) when no local path can be found.
     */
    var xaudiofileobject: File? = null
    @JvmField var activeMerge: AudioVideoMerge? = null
    var cxaudioactivity: AudioVideoMerge?
        get() = activeMerge
        set(value) { activeMerge = value }
    /**
     * Reset to false on every pick. While true, onWaveformDraw skips its target-offset branch.
     */
    var mislandscape = false
    /**
     * The waveform's measured width in pixels, refreshed on every onWaveformDraw; half of it is
     * used to centre the view.
     */
    var mviewWith = 0
    /**
     * The largest pixel position of the waveform at the current zoom. It is 0 until a sound file
     * is set, and zooming rereads it.
     */
    @JvmField var maxPos: Int = 0
    var mmaxPos: Int
        get() = maxPos
        set(value) { maxPos = value }
    /**
     * Start and end markers are kept in waveform pixels at the current zoom and are converted to
     * seconds only when saving or formatting.
     */
    @JvmField var startMarkerPos: Int = 0
    var mstartPos: Int
        get() = startMarkerPos
        set(value) { startMarkerPos = value }
    @JvmField var endMarkerPos: Int = 0
    var mendPos: Int
        get() = endMarkerPos
        set(value) { endMarkerPos = value }
    /**
     * The two visibility flags make the marker alpha change only on a transition, not on every
     * redraw.
     */
    @JvmField var startMarkerVisible: Boolean = false
    var mstartVisible: Boolean
        get() = startMarkerVisible
        set(value) { startMarkerVisible = value }
    @JvmField var endMarkerVisible: Boolean = false
    var mendVisible: Boolean
        get() = endMarkerVisible
        set(value) { endMarkerVisible = value }
    /**
     * Both are set to -1 on every new pick.
     */
    @JvmField var savedStart: Int = 0
    var lastLeft: Int
        get() = savedStart
        set(value) { savedStart = value }
    @JvmField var savedEnd: Int = 0
    var lastRight: Int
        get() = savedEnd
        set(value) { savedEnd = value }
    /**
     * The pixel scroll offset that is actually drawn; targetOffset is the position xmarkeralter
     * eases it toward.
     */
    @JvmField var viewOffset: Int = 0
    var mviewOffSet: Int
        get() = viewOffset
        set(value) { viewOffset = value }
    @JvmField var targetOffset: Int = 0
    var mtargetOffSet: Int
        get() = targetOffset
        set(value) { targetOffset = value }
    /**
     * The current fling speed. Each xmarkeralter pass scrolls by a thirtieth of it and lowers its
     * size by 80.
     */
    @JvmField var flingVelocity: Int = 0
    var mflingv: Int
        get() = flingVelocity
        set(value) { flingVelocity = value }
    @JvmField
    var mplayerstart = 0
    /**
     * xmarkeralter compares the playback time in milliseconds against this value and pauses once
     * the time reaches it.
     */
    @JvmField var playEndPixel: Int = 0
    var mplaytime: Int
        get() = playEndPixel
        set(value) { playEndPixel = value }
    /**
     * Created on every pick and used to post marker alpha changes and updateRunnable. xmarkeralter
     * reaches it only after mplayuri is set, and both are set in the same pick block.
     */
    lateinit var handler: Handler
    var mHandler: Handler
        get() = handler
        set(value) { handler = value }
    @JvmField var isPlaying: Boolean = false
    var misplaying: Boolean
        get() = isPlaying
        set(value) { isPlaying = value }
    @JvmField var audioPlayer: AudioPlayer? = null
    var aplayer: AudioPlayer?
        get() = audioPlayer
        set(value) { audioPlayer = value }
    /**
     * Built in onCreate and null before that, which is why every view access goes through ?.
     * chains.
     */
    @JvmField
    var binding: BannerHolder? = null
    /**
     * The picked audio. Null or Uri.EMPTY means no audio: xmarkeralter then does nothing and
     * retryImpl merges instead of trimming.
     */
    var mplayuri: Uri? = null
    /**
     * True from onTouchStart until onFling. While it is true, xtargetoffsetset and the easing and
     * fling steps in xmarkeralter leave the offsets alone.
     */
    @JvmField var isTouchDragging: Boolean = false
    var mtouchdragging: Boolean
        get() = isTouchDragging
        set(value) { isTouchDragging = value }
    /**
     * The touch x at onTouchStart; mtouchstart holds the view offset at that moment, and
     * onTouchMove measures the drag from both.
     */
    var mtouchfire = 0f
    var mtouchstart = 0
    var mtouchstartpos = 0
    var mtouchendpos = 0
    /**
     * Display density. On a pick it yields the marker padding (6 units) and the end-marker inset
     * (26 units); for example, density 2.0 gives 12 and 52 pixels.
     */
    @JvmField var density: Float = 0f
    var mdensitymode: Float
        get() = density
        set(value) { density = value }
    var mmakerPadding = 0
    var mmarkerines = 0
    /**
     * onDestroy joins either thread while it is alive before clearing these references.
     */
    var xloadthread: BackgroundTask? = null
    var xandudiosavethread: AudioSaveThread? = null
    /**
     * The boolean "EXTRA_AUDIO_TYPE" extra from the pick result; null until the first pick.
     */
    @JvmField var isAudioType: Boolean? = null
    /**
     * xload_mulit raises this to 1000 ms when the video is longer than that.
     */
    @JvmField var startOffsetMs: Int = 0
    @JvmField var audioUrl: String? = null
    /**
     * Filled with toString() of the "Category" extra, so a missing extra becomes the text "null".
     */
    @JvmField var category: String = ""
    /**
     * The request code that onActivityResult checks for a pick result; it is an instance field,
     * not a constant.
     */
    @JvmField
    val REQUEST_PICK_AUDIO = 141
    /**
     * Posted on mHandler 100 ms after each successful pick.
     */
    val updateRunnable: Runnable = UpdateRunnable(this, 8)
    /** Playback positions polled by TaskRunnable (kind 8), with the last ones it saw. */
    @JvmField var audioProgress: Int = 0
    @JvmField var lastAudioProgress: Int = 0
    @JvmField var videoProgress: Int = 0
    @JvmField var lastVideoProgress: Int = 0

    /**
     * This also sets xcheckamendmentid, so the id of the output and the file name always match,
     * e.g. "SolsaVel<millis>.mp4". It falls back to internal storage when external storage is
     * unavailable.
     */
    fun xgetfileforsave(aa: AudioVideoMerge): File {
        // The id is in milliseconds, so two calls within the same millisecond produce the same
        // name.
        aa.xcheckamendmentid =
            "SolsaVel" + System.currentTimeMillis()
        // Prefers the app's external files directory and uses internal filesDir when that is null.
        var directory: File? = aa.getExternalFilesDir(null)
        if (aa.getExternalFilesDir(null) == null) {
            directory = aa.filesDir
        }
        // Creates the directory if needed; the result of mkdirs is not checked, and an existing
        // directory is fine.
        directory?.mkdirs()
        val outputfile = aa.xcheckamendmentid + ".mp4"
        return File(directory, outputfile)
    }

    /*
     * Returns the first path for a trimmed audio file that does not exist yet
     * @param extension = output file format
     * */
    fun xgetAvailableFilePath(aa: AudioVideoMerge, extension: String): String? {
        // Index 0 of getExternalFilesDirs is the primary external location, and only that entry is
        // used.
        val storageDirectory = androidx.core.content.ContextCompat.getExternalFilesDirs(aa, null)
        if (!storageDirectory[0].exists()) {
            storageDirectory[0].mkdirs()
        }

        // Keeps only the letters and digits of the base name. "TrimmedAudio" has no other
        // characters, so it passes through unchanged.
        var diameter = "TrimmedAudio"
        var locationPath: String? = ""
        run {
            var i = 0
            while (i < diameter.length) {
                if (Character.isLetterOrDigit(diameter[i])) {
                    locationPath += diameter[i]
                }
                i++
            }
        }
        diameter = locationPath!!
        var counter = 0
        // Tries at most 100 names, TrimmedAudio then TrimmedAudio1 up to TrimmedAudio99. The
        // extension is appended as given, so it must carry its own dot: ".mp3" yields
        // ".../TrimmedAudio.mp3".
        while (counter < 100) {
            if (counter > 0) {
                locationPath = storageDirectory[0].path + File.separator + diameter + counter + extension
            } else {
                locationPath = storageDirectory[0].path + File.separator + diameter + extension
            }
            // A name counts as taken when it opens for reading. Any exception, such as the file
            // not existing, ends the search with that name.
            try {
                val input = RandomAccessFile(File(locationPath), "r")
                input.close()
            } catch (ex: Exception) {
                return locationPath
            }
            ++counter
        }
        // Reached only when all 100 names opened, meaning every candidate exists.
        return null
    }

    @Synchronized
    fun pausePlayback() {
        // Pauses the AudioTrack rather than stopping it, so its head position still marks where
        // playback halted.
        if (aplayer != null && aplayer!!.isPlaying()) {
            aplayer!!.audioTrack.pause()
        }
        // The play icon returns only when neither the video nor the audio is playing.
        val pausee: Boolean? = binding?.videoPlayer?.isPlaying
        if (!pausee!!) {
            if (aplayer != null && !aplayer!!.isPlaying()) {
                binding?.waveformPanel?.playPause?.setImageResource(R.drawable.exo_controls_play)
            }
        }
        val player = aplayer
        // The playback time in ms is (head frames + playbackStart) * 1000 / sampleRate. For
        // example, at 44100 Hz a head of 22050 with start 0 gives 500 ms.
        val startPoint: Int? = if (player != null) {
            (1000.0 / player.sampleRate * (player.audioTrack.playbackHeadPosition + player.playbackStart)).toInt()
        } else {
            null
        }
        var offsetNum: Int? = null
        if (startPoint != null) {
            // The time is converted to pixels at the current zoom so the cursor lines up with the
            // markers.
            offsetNum = binding?.waveformPanel?.waveform?.millisecsToPixels(startPoint)
        }
        if (offsetNum != null) {
            binding?.waveformPanel?.waveform?.setPlayback(offsetNum)
        }
        misplaying = false
    }

    fun xload_mulit(path_s: String?) {
        try {
            // Stops the video preview before the merge work is queued.
            cxaudioactivity = this
            binding?.videoPlayer?.stopPlayback()
            val retriever = MediaMetadataRetriever()
            val ref = Ref.LongRef()
            // Reads the video duration in ms. release() sits in finally so the retriever is freed
            // even when parsing throws; a missing duration makes parseLong throw
            // NumberFormatException, a subclass of IllegalArgumentException that the catch below
            // handles.
            val duration = try {
            retriever.setDataSource(this, Uri.parse(contentppath))
            java.lang.Long.parseLong(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            )
            } finally {
                retriever.release()
            }
            // Lifts the start offset to 1000 ms when the video is long enough. For example, with
            // startOffsetMs 200 the shift is 800, and any duration over 1000 gives 1000. Otherwise
            // ref.element, which starts at 0 here, is lowered only when it exceeds the shift.
            if (startOffsetMs < 1000) {
                val startOffset = 1000 - startOffsetMs
                if (duration - startOffsetMs > startOffset) {
                    startOffsetMs += startOffset
                } else {
                    if (ref.element > startOffset) {
                        ref.element -= startOffset
                    }
                }
            }
            // The task receives this activity, the LongRef and path_s, and runs on the shared
            // TaskExecutor queue instead of on this thread.
            app.imageload.TaskExecutor.instance.enqueue(AudioMergeTask(this, ref, path_s))
        } catch (e: IllegalArgumentException) {
            // A bad video uri or missing duration ends the screen with a toast.
            Toast.makeText(applicationContext, "Oops An Error Occur While Playing Video...!!!", Toast.LENGTH_LONG).show()
            finish()
            return
        }

    }

    /**
     * Clamps to [0, maxPos - width/2] and does nothing during a drag. For example, maxPos 1000,
     * width 400 and i 900 give 800. The upper bound is applied first, so when maxPos is under half
     * the width the result ends at 0.
     */
    fun xtargetoffsetset(i: Int) {
        if (!mtouchdragging) {
            mtargetOffSet = i
            if (mtargetOffSet + mviewWith / 2 > mmaxPos) {
                mtargetOffSet = mmaxPos - mviewWith / 2
            }
            if (mtargetOffSet < 0) mtargetOffSet = 0
        }
    }

    /** The Java helpers' names: redraw the markers, report an error, merge a (trimmed) audio. */
    fun refreshMarkerLayout() = xmarkeralter()

    fun showMessageFromResource(errorcode: Int, e: Exception?) = xerror(errorcode, e)

    fun loadAudioInBackground(path: String?) = xload_mulit(path)

    /**
     * errorcode is a string resource id; its text becomes the dialog message, with the failure
     * title when e is non-null.
     */
    fun xerror(errorcode: Int, e: Exception?) {
        val resName: CharSequence = this.resources.getText(errorcode)
        showResultDialog(e, resName)
    }

    fun showResultDialog(e: Exception?, resName: CharSequence) {
        val titleId: CharSequence
        // Only the presence of e picks the title; its message is not shown here.
        titleId = if (e != null) {
            this.resources.getText(R.string.alert_title_failure)
        } else {
            this.resources.getText(R.string.alert_title_success)
        }
        // The dialog cannot be dismissed by back or outside taps, so its OK button, handled by
        // DialogClickListener kind 0, is the only way out.
        AlertDialog.Builder(this)
            .setTitle(titleId).setMessage(resName)
            .setPositiveButton(
                R.string.alert_ok_button,
                DialogClickListener(this, 0)
            )
            .setCancelable(false)
            .show()

    }

    /**
     * Clamps a pixel offset to [0, maxPos]: -5 becomes 0 and maxPos + 20 becomes maxPos. Unlike
     * xtargetoffsetset, it does not subtract half the view width.
     */
    fun xcurrentOffSetTime(px: Int): Int {
        return if (px < 0) {
            0
        } else if (px > mmaxPos) {
            mmaxPos
        } else {
            px
        }
    }

    /**
     * Shares the activity's monitor with pausePlayback, so the playback position and the pause
     * step never interleave.
     */
    @Synchronized
    fun xmarkeralter() {
        // Nothing is drawn until an audio uri has been picked.
        if (this.mplayuri == null || mplayuri == Uri.EMPTY) {
            return
        }
        // While playing, the cursor follows the audio and the target offset is recentred so the
        // cursor sits mid-view. Playback stops once the time reaches mplaytime.
        if (misplaying) {
            // Follow the playback head while the audio is playing
            val player = aplayer!!
            val now = (1000.0 / player.sampleRate * (player.audioTrack.playbackHeadPosition + player.playbackStart)).toInt()
            val filtering = binding?.waveformPanel?.waveform?.millisecsToPixels(now) ?: 0
            binding?.waveformPanel?.waveform?.setPlayback(filtering)
            xtargetoffsetset(filtering - mviewWith / 2)
            if (now >= mplaytime) {
                pausePlayback()
            }
        }
        if (!mtouchdragging) {
            val mflingvV: Int = mflingv
            // A fling scrolls by v/30 and loses 80 of speed per pass; v = 400 moves 13, 10, 8 and
            // then 5 pixels before the speed reaches 80 and is zeroed. Hitting either edge clamps
            // the offset and ends the fling.
            if (mflingvV != 0) {
                // Let the fling slow down a little on every update
                val dx: Int = mflingvV / 30
                mflingv = if (mflingvV > 80) {
                    mflingvV - 80
                } else if (mflingvV < -80) {
                    mflingvV + 80
                } else {
                    0
                }
                mviewOffSet += dx
                if (mviewOffSet + mviewWith / 2 > mmaxPos) {
                    mviewOffSet = mmaxPos - mviewWith / 2
                    mflingv = 0
                }
                if (mviewOffSet < 0) {
                    mviewOffSet = 0
                    mflingv = 0
                }
                // The target follows the fling so the easing branch does not pull the view back
                // afterwards.
                mtargetOffSet = mviewOffSet
            } else {
                // Easing moves a tenth of the remaining distance, but at least one pixel. A delta
                // of 55 moves 5, 7 moves 1, and -25 moves -2, because integer division truncates
                // toward zero.
                var delta: Int = mtargetOffSet - mviewOffSet
                delta = if (delta > 10)
                    delta / 10
                else if (delta > 0)
                    1
                else if (delta < -10) {
                    delta / 10
                } else if (delta < 0) {
                    -1
                } else {
                    0
                }
                mviewOffSet += delta
            }
        }
        // The selection and scroll are pushed into the waveform before invalidate, so the next
        // draw uses them.
        binding?.waveformPanel?.waveform?.selectionStart = mstartPos
        binding?.waveformPanel?.waveform?.selectionEnd = mendPos
        binding?.waveformPanel?.waveform?.scrollOffset = mviewOffSet
        binding?.waveformPanel?.waveform?.invalidate()
        // The accessibility description gives each marker's time in seconds through formatTime.
        binding?.waveformPanel?.startMarker?.contentDescription =
            "${this.resources.getText(R.string.start_marker)} ${formatTime(mstartPos)}"
        binding?.waveformPanel?.endMarker?.contentDescription =
            "${this.resources.getText(R.string.end_marker)} ${formatTime(mendPos)}"
        // The start marker sits at its pixel position, minus the scroll and the padding. It stays
        // visible while any part of it is on screen, meaning width + x >= 0; otherwise it is
        // hidden and parked at x 0.
        var startXOffset = mstartPos - mviewOffSet - mmakerPadding
        if (binding?.waveformPanel?.startMarker?.width!! + startXOffset >= 0) {
            if (!mstartVisible) {
                mstartVisible = true
                // Show the marker again on the next loop
                mHandler.postDelayed({
                    binding?.waveformPanel?.startMarker?.alpha = 1.0f
                }, 0)
            }
        } else {
            if (mstartVisible) {
                binding?.waveformPanel?.startMarker?.alpha = 0.0f
                mstartVisible = false
            }
            startXOffset = 0
        }
        // The end marker's right edge is aligned to endPos, shifted by the inset, and follows the
        // same visibility rule as the start marker.
        var endXOffset = mendPos - mviewOffSet - binding?.waveformPanel?.endMarker?.width!! + mmarkerines
        if (binding?.waveformPanel?.endMarker?.width!! + endXOffset >= 0) {
            if (!mendVisible) {
                mendVisible = true
                mHandler.postDelayed({
                    binding?.waveformPanel?.endMarker?.alpha = 1.0f
                }, 0)
            }
        } else {
            if (mendVisible) {
                binding?.waveformPanel?.endMarker?.alpha = 0.0f
                mendVisible = false
            }
            endXOffset = 0
        }

        // Fresh layout params on every pass. The top margin centres the marker vertically: a
        // waveform of 200 and a marker of 40 give 80.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            startXOffset,
            ((binding?.waveformPanel?.waveform?.measuredHeight ?: 0) - binding?.waveformPanel?.startMarker?.height!!) / 2,
            -binding?.waveformPanel?.startMarker?.width!!,
            -((binding?.waveformPanel?.waveform?.measuredHeight ?: 0) - binding?.waveformPanel?.startMarker?.height!!) / 2
        )
        binding?.waveformPanel?.startMarker?.layoutParams = params
        val paramsfirst = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        paramsfirst.setMargins(
            endXOffset,
            ((binding?.waveformPanel?.waveform?.measuredHeight ?: 0) - binding?.waveformPanel?.endMarker?.height!!) / 2,
            -binding?.waveformPanel?.startMarker?.width!!,
            -((binding?.waveformPanel?.waveform?.measuredHeight ?: 0) - binding?.waveformPanel?.endMarker?.height!!) / 2
        )
        binding?.waveformPanel?.endMarker?.layoutParams = paramsfirst
    }

    /**
     * Records where the drag began and cancels any running fling.
     */
    override fun onTouchStart(f: Float) {
        mtouchdragging = true
        mtouchfire = f
        mtouchstart = mviewOffSet
        mflingv = 0
        val touchStartTime = System.nanoTime() / 1000000
    }

    fun xOnMarkerOver() {
    }

    override fun onDragEnd() {
    }

    override fun onTouchEnd() {
    }

    override fun onTouchMove(k: Float) {
        // The new offset is the start offset plus how far the finger moved left. Touching at x 300
        // with offset 100 and moving to 250 gives 150, clamped to [0, maxPos].
        mviewOffSet = xcurrentOffSetTime((mtouchfire - k + mtouchstart).toInt())
        xmarkeralter()
    }

    override fun onFling(k: Float) {
        // Ends the drag. The velocity is negated so the fling continues in the direction the
        // content was dragged.
        mtouchdragging = false
        mtargetOffSet = mviewOffSet
        mflingv = (-k).toInt()
        xmarkeralter()
    }

    /** The toolbar's back button. */
    override fun onTrigger() {
        onBackPressed()
    }

    /** The toolbar's save action. */
    override fun onRetry() {
        retryImpl()
    }

    fun retryImpl() {

        // The spinner goes up before either branch; in this class it is dismissed only in
        // onSuccess, onFailure or onDestroy.
        mprogressDialog = ProgressDialog(this, R.style.speedDialog)
        mprogressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mprogressDialog!!.setTitle(R.string.progress_dialog_saving)
        mprogressDialog!!.setMessage("please wait...")
        mprogressDialog!!.isIndeterminate = true
        mprogressDialog!!.setCancelable(false)
        mprogressDialog!!.show()

        if (mplayuri != null) {
            // Playback is paused first so the audio is not playing while the save runs.
            if (misplaying) {
                pausePlayback()
            }
            // Marker pixels become seconds and then frames at the current zoom. The duration is
            // rounded to whole seconds: 2.3 to 7.9 s gives (5.6 + 0.5) truncated, which is 6.
            val mm_start: Double = binding?.waveformPanel?.waveform?.pixelsToSeconds(mstartPos) ?: 0.0
            val mm_end: Double = binding?.waveformPanel?.waveform?.pixelsToSeconds(mendPos) ?: 0.0
            val startFrame: Int = binding?.waveformPanel?.waveform?.secondsToFrames(mm_start) ?: 0
            val endFrame: Int = binding?.waveformPanel?.waveform?.secondsToFrames(mm_end) ?: 0
            val outputDuration: Int = (mm_end - mm_start + 0.5).toInt()
            xandudiosavethread = AudioSaveThread(
                this,
                startFrame,
                endFrame,
                outputDuration
            )
            xandudiosavethread!!.start()
            // The return keeps the merge below from also running when audio was picked.
            return
        }
        // With no audio picked, saving means merging the video.
        xload_mulit(null)
    }

    /** The merged video is written (AudioMergeTask, through c0_2.trimVideoToFile). */
    override fun onSuccess(uri: Uri) {
        mprogressDialog?.dismiss()
        onResult(uri)
    }

    override fun onResult(uri: Uri) {
        // The uri goes back to the caller as RESULT_OK before the follow-up coroutine starts.
        setResult(RESULT_OK, Intent().setData(uri))
        onAcceptImpl(uri)
    }

    override fun onFailure(message: String) {
        mprogressDialog?.dismiss()
        // The message serves both as the exception, which selects the failure title, and as the
        // dialog text.
        showResultDialog(Exception(message), message)
    }

    override fun onWaveformDraw() {
        // The view width is refreshed on every draw so centring and clamping use the current size.
        mviewWith = binding?.waveformPanel?.waveform?.measuredWidth ?: 0
        // Markers are redrawn only while something moves: the view is easing toward its target
        // (and not in landscape), audio is playing, or a fling is running.
        when {
            mtargetOffSet != mviewOffSet && !mislandscape -> xmarkeralter()
            misplaying -> {
                xmarkeralter()
            }
            mflingv != 0 -> {
                xmarkeralter()
            }
            else -> {
            }
        }
    }

    override fun onZoomIn() {
        // Zooming rescales the waveform's own positions. All stored pixel values are reread so
        // they share the new scale, and the target is set to the offset so no easing starts.
        binding?.waveformPanel?.waveform?.zoomIn()
        mstartPos = binding?.waveformPanel?.waveform?.start ?: 0
        mendPos = binding?.waveformPanel?.waveform?.end ?: 0
        mmaxPos = binding?.waveformPanel?.waveform?.maxPos() ?: 0
        mviewOffSet = binding?.waveformPanel?.waveform?.offset ?: 0
        mtargetOffSet = mviewOffSet
        xmarkeralter()
    }

    override fun onAcceptImpl(uri: Uri) {
        @Suppress("UNCHECKED_CAST")
        this.lifecycleScope.launchWhenStarted(u_2(this, uri, null, 7) as suspend CoroutineScope.() -> Unit)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK; other results and request codes are ignored.
        if (requestCode == REQUEST_PICK_AUDIO && resultCode == -1) {
            audioUrl = intent?.getStringExtra("EXTRA_AUDIO_URL")
            isAudioType = intent?.getBooleanExtra("EXTRA_AUDIO_TYPE", false)
            // Without a URL extra nothing is reset, but the sheet below is still expanded.
            audioUrl?.let {
                val uri = Uri.parse(it)
                mplayuri = uri
                // An empty uri hides the trimming panel instead of loading.
                if (uri != Uri.EMPTY) {
                    binding?.waveformPanel?.trimmingAudio?.visibility = View.VISIBLE
                    // The player, threads, sound file and scroll state are reset so a new pick
                    // starts clean.
                    aplayer = null
                    misplaying = false
                    xloadthread = null
                    xandudiosavethread = null
                    mSoundFile = null
                    mislandscape = false
                    mHandler = Handler()
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    mdensitymode = metrics.density
                    mmakerPadding = (6 * mdensitymode).toInt()
                    mmarkerines = (26 * mdensitymode).toInt()
                    binding?.waveformPanel?.waveform?.setListener(this)
                    mmaxPos = 0
                    lastLeft = -1
                    lastRight = -1
                    if (mSoundFile != null) {
                        val hasSoundFile: Boolean? = binding?.waveformPanel?.waveform?.let { waveform ->
                            waveform.soundFile != null
                        }
                        if (!hasSoundFile!!) {
                            binding?.waveformPanel?.waveform?.setSoundFile(mSoundFile)
                            binding?.waveformPanel?.waveform?.recomputeHeights(mdensitymode)
                            mmaxPos = binding?.waveformPanel?.waveform?.maxPos() ?: 0
                        }
                    }
                    // Both markers become visible and focusable, and the flags match that, so
                    // xmarkeralter's next pass only hides a marker that is off screen.
                    binding?.waveformPanel?.startMarker?.setListener(this)
                    binding?.waveformPanel?.startMarker?.alpha = 1.0f
                    binding?.waveformPanel?.startMarker?.isFocusable = true
                    binding?.waveformPanel?.startMarker?.isFocusableInTouchMode = true
                    mstartVisible = true
                    binding?.waveformPanel?.endMarker?.setListener(this)
                    binding?.waveformPanel?.endMarker?.alpha = 1.0f
                    binding?.waveformPanel?.endMarker?.isFocusable = true
                    binding?.waveformPanel?.endMarker?.isFocusableInTouchMode = true
                    mendVisible = true
                    // The first layout pass places the markers before any load results arrive.
                    xmarkeralter()
                    mHandler.postDelayed(updateRunnable, 100)
                    val sx: String? = PathUtils.getPath(this, uri)
                    xaudiofileobject = null
                    // Remote streams have no local file
                    if (sx != null && !(sx.startsWith("http://") || sx.startsWith("https://"))) {
                        xaudiofileobject = File(sx)
                    }
                    if (xaudiofileobject == null) {
                        xaudiofileobject = File(it)
                    }
                    // These three fields are set before the loader starts so it can see the
                    // current load state.
                    Isliststart = System.nanoTime() / 1000000
                    misLoading = true
                    isoperationcanceled = false
                    mprogressDialog = ProgressDialog(this, R.style.speedDialog)
                    mprogressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    mprogressDialog!!.setTitle(R.string.progress_dialog_loading)
                    // Unlike the save spinner, the loading dialog can be cancelled, which runs
                    // DialogCancelListener kind 0.
                    mprogressDialog!!.setCancelable(true)
                    mprogressDialog!!.setOnCancelListener(DialogCancelListener(this, 0))
                    mprogressDialog!!.show()
                    // The loader is a separate Thread, which is why onDestroy joins it.
                    xloadthread = BackgroundTask(this, MergeProgressListener(this), 0)
                    xloadthread!!.start()
                } else {
                    binding?.waveformPanel?.trimmingAudio?.visibility = View.GONE
                }
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is bound by hand. A missing required view throws a NullPointerException
        // naming its resource id, so a broken layout fails right away.
        val view: View = layoutInflater.inflate(R.layout.activity_audio_video_merge, null, false)

        fun missingView(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val bannerView = ViewBindings.findChildViewById<View>(view, R.id.bannerview) as BannerAdView?
            ?: throw missingView(view, R.id.bannerview)
        val editAudioView = ViewBindings.findChildViewById<View>(view, R.id.btnEditAudio)
            ?: throw missingView(view, R.id.btnEditAudio)
        val changeAudio = ViewBindings.findChildViewById<View>(editAudioView, R.id.constChangeAudio) as ConstraintLayout?
            ?: throw missingView(editAudioView, R.id.constChangeAudio)
        val useExistingAudio = ViewBindings.findChildViewById<View>(editAudioView, R.id.constUseExistingAudio) as ConstraintLayout?
            ?: throw missingView(editAudioView, R.id.constUseExistingAudio)
        // A hard cast: a non-LinearLayout root here throws ClassCastException.
        editAudioView as LinearLayout
        // These two text views are looked up only to check that they exist; their values are not
        // kept.
        ViewBindings.findChildViewById<View>(editAudioView, R.id.txtChangeAudio) as TextView?
            ?: throw missingView(editAudioView, R.id.txtChangeAudio)
        ViewBindings.findChildViewById<View>(editAudioView, R.id.txtUseExisting) as TextView?
            ?: throw missingView(editAudioView, R.id.txtUseExisting)
        val separator = ViewBindings.findChildViewById<View>(editAudioView, R.id.viewSeperator)
            ?: throw missingView(editAudioView, R.id.viewSeperator)
        val editAudioButtons = EditAudioButtons(changeAudio, useExistingAudio, separator)

        val templateView = ViewBindings.findChildViewById<View>(view, R.id.templateAudioWaveform)
            ?: throw missingView(view, R.id.templateAudioWaveform)
        val templateRoot = templateView as ConstraintLayout
        val endMarker = ViewBindings.findChildViewById<View>(templateView, R.id.endmarker) as MarkerView?
            ?: throw missingView(templateView, R.id.endmarker)
        val playPause = ViewBindings.findChildViewById<View>(templateView, R.id.imgPlayPause) as ImageView?
            ?: throw missingView(templateView, R.id.imgPlayPause)
        val startMarker = ViewBindings.findChildViewById<View>(templateView, R.id.startmarker) as MarkerView?
            ?: throw missingView(templateView, R.id.startmarker)
        val trimmingAudio = ViewBindings.findChildViewById<View>(templateView, R.id.trimmingAudio) as RelativeLayout?
            ?: throw missingView(templateView, R.id.trimmingAudio)
        val deleteAudio = ViewBindings.findChildViewById<View>(templateView, R.id.txtDeleteAudio) as TextView?
            ?: throw missingView(templateView, R.id.txtDeleteAudio)
        val replaceAudio = ViewBindings.findChildViewById<View>(templateView, R.id.txtReplaceAudio) as TextView?
            ?: throw missingView(templateView, R.id.txtReplaceAudio)
        val waveform = ViewBindings.findChildViewById<View>(templateView, R.id.waveform) as WaveformView?
            ?: throw missingView(templateView, R.id.waveform)
        val waveformPanel = WaveformPanel(
            templateRoot, endMarker, playPause, startMarker,
            trimmingAudio, deleteAudio, replaceAudio, waveform
        )

        val videoPlayer = ViewBindings.findChildViewById<View>(view, R.id.videoAudioPlayer) as VideoView?
            ?: throw missingView(view, R.id.videoAudioPlayer)
        val videoContainer = ViewBindings.findChildViewById<View>(view, R.id.videoViewContainer) as FrameLayout?
            ?: throw missingView(view, R.id.videoViewContainer)
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.xAudioToolbar) as ToolbarView?
            ?: throw missingView(view, R.id.xAudioToolbar)

        val root = view as CoordinatorLayout
        // All the bound views are collected into the one holder that the rest of the class reads
        // through binding.
        binding = BannerHolder(
            root, bannerView, editAudioButtons, waveformPanel,
            videoPlayer, videoContainer, toolbar, 4
        )
        setContentView(root)

        xcheckamendmentid = intent?.getStringExtra("uniqID")
        contentppath = intent?.getStringExtra("videopath")
        // The intent's extras take priority over the field defaults.
        category = intent?.getStringExtra("Category").toString()
        val panel = binding?.waveformPanel!!
        // The waveform sheet starts hidden and is expanded only after a pick result.
        val behavior = BottomSheetBehavior.from(panel.root)
        bottomSheetBehavior = behavior
        behavior.skipCollapsed = false
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // MergeClickListener kinds: 4 replaces the audio, 0 deletes it, 1 toggles play/pause, and
        // 2 and 3 below handle the edit buttons.
        binding?.waveformPanel?.replaceAudio?.setOnClickListener(
            MergeClickListener(this, 4)
        )
        binding?.waveformPanel?.deleteAudio?.setOnClickListener(
            MergeClickListener(this, 0)
        )
        binding?.waveformPanel?.playPause?.setOnClickListener(
            MergeClickListener(this, 1)
        )
        // finish() does not end onCreate, so the toolbar and button setup below still runs.
        if (contentppath == null) {
            Toast.makeText(
                applicationContext,
                "Oops An Error Occur While Playing Video...!!!",
                Toast.LENGTH_LONG
            ).show()
            finish()
        } else {
            binding?.videoPlayer?.setVideoURI(Uri.parse(contentppath))
            binding?.videoPlayer?.setOnPreparedListener(MediaPreparedListener(this, 0))
            binding?.videoPlayer?.setOnErrorListener(MediaErrorListener(this, 0))
        }
        binding?.audioToolbar?.setTitle("Edit Audio")
        binding?.audioToolbar?.let {
            // The toolbar holds the activity only through weak references, so it keeps no strong
            // reference to it.
            it.trimActionCallback = WeakReference(this)
            it.retryActionCallback = WeakReference(this)
            it.toolbarActionCallback = WeakReference(this)
        }
        binding?.editAudioButtons?.useExistingAudio?.setOnClickListener(MergeClickListener(this, 2))
        binding?.editAudioButtons?.changeAudio?.setOnClickListener(MergeClickListener(this, 3))
    }

    override fun onDestroy() {
        binding?.bannerView?.cancelLoading()
        // The flag is cleared before the joins, which block the main thread until the loader and
        // the saver have finished.
        misLoading = false
        if (xloadthread != null && xloadthread!!.isAlive) {
            try {
                xloadthread!!.join()
            } catch (ignored: InterruptedException) {
            }
        }
        if (xandudiosavethread != null && xandudiosavethread!!.isAlive) {
            try {
                xandudiosavethread!!.join()
            } catch (ignored: InterruptedException) {
            }
        }
        xloadthread = null
        xandudiosavethread = null

        if (mprogressDialog != null) {
            mprogressDialog!!.dismiss()
            mprogressDialog = null
        }
        // The player is stopped and its AudioTrack released, then dropped, so nothing touches it
        // after destroy.
        if (aplayer != null) {
            if (!aplayer!!.isPlaying()) {
                if (aplayer!!.audioTrack.playState == AudioTrack.PLAYSTATE_PAUSED) {
                    aplayer!!.stop()
                }
            } else {
                aplayer!!.stop()
            }
            val player = aplayer!!
            player.stop()
            player.audioTrack.release()
            aplayer = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen(
            "AudioEditScreen",
            "AudioVideoMerge"
        )
        try {
            val property = JSONObject()
            property.put("screen_name", "AudioEditScreen")
            Repositories.getInstance().postApiEvent(this, "screen_view", property)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onZoomOut() {
        binding?.waveformPanel?.waveform?.zoomOut()
        mstartPos = binding?.waveformPanel?.waveform?.start ?: 0
        mendPos = binding?.waveformPanel?.waveform?.end ?: 0
        mmaxPos = binding?.waveformPanel?.waveform?.maxPos() ?: 0
        mviewOffSet = binding?.waveformPanel?.waveform?.offset ?: 0
        mtargetOffSet = mviewOffSet
        xmarkeralter()
    }

    fun formatTime(pixels: Int): String {
        // Returns an empty string until the waveform exists and is initialized, so early
        // accessibility text is empty.
        if (binding == null || binding?.waveformPanel?.waveform == null) {
            return ""
        }
        if (!binding!!.waveformPanel!!.waveform!!.isInitialized) {
            return ""
        }
        val time = binding!!.waveformPanel!!.waveform!!.pixelsToSeconds(pixels)
        var whole = time.toInt()
        // Rounds to hundredths: 3.456 s gives 3 and (45.6 + 0.5) = 46, so "3.46". 3.996 s rounds
        // to 100, so the second goes up to 4 and the fraction is 0, giving "4.00".
        var frac = ((time - whole) * 100 + 0.5).toInt()
        if (frac >= 100) {
            whole++ //Bump up sec
            frac -= 100 //Subtract 100 fractional sec
            if (frac < 10) {
                frac *= 10
            }
        }
        // Fractions under 10 get a leading zero, so 7 hundredths prints as ".07".
        return Integer.toString(whole) + "." + if (frac < 10) "0$frac" else frac
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0

        /** The merged video's output file (the Java helpers' name for xgetfileforsave). */
        @JvmStatic
        fun createOutputFile(merge: AudioVideoMerge): File = merge.xgetfileforsave(merge)

        /** A free path for trimmed audio (the Java helpers' name for xgetAvailableFilePath). */
        @JvmStatic
        fun findAvailableFilePath(merge: AudioVideoMerge, extension: String): String? =
            merge.xgetAvailableFilePath(merge, extension)
    }
}
