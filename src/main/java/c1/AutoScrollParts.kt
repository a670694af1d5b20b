package c1

import android.widget.ListView
import q.j1_2

// A list's auto-scroll while an item is dragged near its edge, as app.task.TaskRunnable kind 7 runs
// it: the helper (g_2) holds the list and the ramp of the scroll speed (a_2).

/**
 * The speed ramp of one auto-scroll. e = start time, f = time of the last step (0 before the
 * first), g = stop time (-1 while scrolling), h = ramp value when stopped, i = ramp-down time in
 * ms, d = pixels per ms at full speed (its sign is the direction).
 */
class a_2 {
    @JvmField var e = 0L
    @JvmField var f = 0L
    @JvmField var g = -1L
    @JvmField var h = 0f
    @JvmField var i = 500
    @JvmField var d = 0f
    @JvmField var rampUp = 500

    /** The ramp value at time now: rises to 0.5 over rampUp ms, then falls from h to 0 over i ms once stopped. */
    fun a(now: Long): Float {
        if (now < e) return 0f
        if (g < 0 || now < g) {
            return 0.5f * ((now - e).toFloat() / rampUp).coerceIn(0f, 1f)
        }
        h = if (h == 0f) 0.5f else h
        return h * (1f - ((now - g).toFloat() / i).coerceIn(0f, 1f))
    }

    fun start(now: Long, pixelsPerMs: Float) {
        e = now
        f = 0L
        g = -1L
        d = pixelsPerMs
    }

    fun stop(now: Long) {
        h = a(now)
        g = now
    }
}

/**
 * Scrolls list c while H is set. F = the ramp must be started on the next pass, G = the list
 * still has to be told its touch gesture is cancelled, J = the list that scrolls.
 */
class g_2(@JvmField val c: j1_2) {
    @JvmField val a = a_2()
    @JvmField val J: ListView = c
    @JvmField var H = false
    @JvmField var F = true
    @JvmField var G = true

    /** Whether the list can still move in the scroll's direction. */
    fun e(): Boolean = when {
        a.d > 0 -> J.canScrollList(1)
        a.d < 0 -> J.canScrollList(-1)
        else -> false
    }
}
