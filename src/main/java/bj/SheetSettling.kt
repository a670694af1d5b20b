package bj

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Settles a bottom sheet into state b (app.task.TaskRunnable kind 21 runs each step): e = the
 * sheet's behavior, view = the sheet, c = a step is posted.
 */
class g_2(@JvmField val e: BottomSheetBehavior<*>, @JvmField val view: View) {
    @JvmField var b = 0
    @JvmField var c = false
    private val step = app.task.TaskRunnable(this, 21)

    /** Continues settling toward state: posts the next step unless one is posted. */
    fun e(state: Int) {
        b = state
        if (!c) {
            view.postOnAnimation(step)
            c = true
        }
    }
}
