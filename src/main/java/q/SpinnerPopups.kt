package q

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.ListPopupWindow

/**
 * A spinner's drop-down list: a0 is the spinner it drops from, Y the spinner's visible area on
 * screen (refreshed on each layout pass); r() sizes the list to the spinner.
 */
class g0_2(context: Context, @JvmField val a0: View) : ListPopupWindow(context) {
    @JvmField
    val Y = Rect()

    init {
        anchorView = a0
    }

    fun r() {
        setContentWidth(a0.width - a0.paddingLeft - a0.paddingRight)
    }
}
