package app.speed

/** Told the label of the playback speed picked in the speed sheet ("0.25" … "2.0"). */
fun interface SpeedChangeListener {
    fun onSpeedSelected(label: String?)
}
