package j1

import android.content.Context
import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout

// The drawer parts that app.task.TaskRunnable kind 26 (a drawer peeking out when its edge is
// touched) acts on.

/** The drag callback of one drawer edge: g = the layout, d = the edge's gravity (3 left, 5 right), e = its drag helper. */
class e_2(@JvmField val g: DrawerLayout, @JvmField val d: Int, helper: ViewDragHelper) {
    @JvmField val e = DragHelper(helper)
}

/** A drag helper as the peek uses it: o = the edge size, s() slides a view to a place. */
class DragHelper(@JvmField val helper: ViewDragHelper) {
    @JvmField val o: Int = helper.edgeSize

    fun s(view: View, left: Int, top: Int): Boolean = helper.smoothSlideViewTo(view, left, top)
}

/** A drawer's layout params with c = the drawer is peeking. */
class d_2 : DrawerLayout.LayoutParams {
    @JvmField var c = false

    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs)
    constructor(width: Int, height: Int) : super(width, height)
}
