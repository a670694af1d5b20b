package runnables

import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.AudioVideoMerge
import java.io.File
import java.io.IOException

/**
 * The audio editor's display timer (kind 8, AudioVideoMerge): it lays the markers out again for the
 * current playback and offsets, then runs again 100 ms later until the screen finishes.
 */
class UpdateRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val merge = target as AudioVideoMerge
        if (merge.isFinishing) return
        merge.xmarkeralter()
        merge.mHandler.postDelayed(this, 100)
    }
}

/**
 * The audio editor's save (AudioVideoMerge): writes the frames between the two markers of the
 * picked audio to a new file, then, on the main thread, closes the progress dialog and merges that
 * audio with the video; a failure shows the error dialog instead.
 */
class AudioSaveThread(
    private val merge: AudioVideoMerge,
    private val startFrame: Int,
    private val endFrame: Int,
    val outputDurationSeconds: Int
) : Thread() {
    override fun run() {
        val soundFile = merge.mSoundFile
        val path = merge.xgetAvailableFilePath(merge, ".m4a")
        if (soundFile == null || path == null) {
            merge.runOnUiThread {
                merge.mprogressDialog?.dismiss()
                merge.xerror(R.string.audio_save_error, IOException("No audio to save"))
            }
            return
        }
        try {
            soundFile.writeFile(File(path), startFrame, endFrame - startFrame)
            merge.runOnUiThread {
                merge.mprogressDialog?.dismiss()
                merge.xload_mulit(path)
            }
        } catch (e: IOException) {
            merge.runOnUiThread {
                merge.mprogressDialog?.dismiss()
                merge.xerror(R.string.audio_save_error, e)
            }
        }
    }
}
