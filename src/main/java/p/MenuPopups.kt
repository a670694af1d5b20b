package p

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuPopupWindow

/** One level of a cascading menu: the window that shows it (a) and its menu (b). */
class d_2(@JvmField val a: MenuPopupWindow, @JvmField val b: MenuBuilder)

/**
 * A cascading menu popup: A holds the shown levels (the root first), H the view they are anchored
 * at; S is set while a submenu is being closed.
 */
open class e_2 {
    @JvmField
    val A = ArrayList<d_2>()

    @JvmField
    var H: View? = null

    @JvmField
    var S = false

    /** Whether the popup shows: its root level's window is showing. */
    fun a(): Boolean = A.isNotEmpty() && A[0].a.isShowing

    /** Closes every shown level, the deepest first. */
    fun dismiss() {
        for (level in A.reversed()) {
            if (level.a.isShowing) {
                level.a.dismiss()
            }
        }
    }
}

/** A one-level menu popup: window A, anchored at F. */
class b0_2(@JvmField val A: MenuPopupWindow) {
    @JvmField
    var F: View? = null

    fun a(): Boolean = A.isShowing

    fun dismiss() {
        if (A.isShowing) {
            A.dismiss()
        }
    }
}
