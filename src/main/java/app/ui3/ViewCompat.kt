package app.ui3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/** The views' running property animators, by view (weakly held). */
object ViewCompat {
    @JvmField
    val a = WeakHashMap<View, Any>()
}

/**
 * Window insets under the names app.incall.presenter.CallHandler's inset listener uses, handing
 * on to androidx.core: v_2 is OnApplyWindowInsetsListener (D = onApplyWindowInsets), c2_2 wraps
 * WindowInsetsCompat (d() the top system window inset), a2_2 its consumed state (m()), x0_2 the
 * same per-view map as ViewCompat. CoordinatorLayout keeps the last insets (G) and whether the
 * status bar background is drawn (H), which the real view keeps private.
 */
interface v_2 {
    fun D(view: View, insets: c2_2): c2_2
}

class c2_2(@JvmField val insets: WindowInsetsCompat) {
    @JvmField val a = a2_2(insets)

    fun d(): Int = insets.systemWindowInsetTop

    override fun equals(other: Any?): Boolean = other is c2_2 && other.insets == insets

    override fun hashCode(): Int = insets.hashCode()
}

class a2_2(private val insets: WindowInsetsCompat) {
    fun m(): Boolean = insets.isConsumed
}

object x0_2 {
    @JvmField
    val a = ViewCompat.a
}

open class CoordinatorLayout : androidx.coordinatorlayout.widget.CoordinatorLayout {
    @JvmField var G: c2_2? = null
    @JvmField var H: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
