package player

/** A player that can be paused and stopped (audio.AudioDiffCallback.pausePlayback). */
interface PlayerControls {
    fun pause()

    fun stop()
}
