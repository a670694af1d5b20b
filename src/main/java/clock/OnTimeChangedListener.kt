package clock

/**
 * Told when the user drags the hand of a ClockSlider; the hours are fractional (7.5 is 07:30).
 */
interface OnTimeChangedListener {
    fun onTimeChanged(endHours: Float) {}
}
