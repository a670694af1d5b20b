package layout

import android.view.View

/**
 * A view that keeps its own padding plus the window insets: the left, top and right insets are
 * added to the padding it started with (MultiDispatchHandler as its insets listener); the bottom
 * padding stays as it is.
 */
class InsetsPaddingTarget(@JvmField val view: View) {
    private val startLeft = view.paddingLeft
    private val startTop = view.paddingTop
    private val startRight = view.paddingRight

    @JvmField
    var insetLeft = 0

    @JvmField
    var insetTop = 0

    @JvmField
    var insetRight = 0

    fun applyInsets() {
        view.setPadding(startLeft + insetLeft, startTop + insetTop, startRight + insetRight, view.paddingBottom)
    }
}
