package audio

/** Stops the playback it controls: pauses first, then stops (MultiDispatchHandler on player.PlayerControls). */
interface AudioDiffCallback {
    fun pausePlayback()
}
