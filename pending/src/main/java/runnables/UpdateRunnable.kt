package runnables

import com.aldevan.solsavel.view.AudioVideoMerge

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
