package app.actions2

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Reaches the parts of androidx SwipeRefreshLayout that VisibilityAnimationListener (kinds 2 and
 * up) works on and the library keeps to its own package: the spinner, the notify flag, the refresh
 * listener, the circle view and its offset, reset() and the scale-down animation.
 */
object SwipeRefreshParts {

    private fun field(name: String) =
        SwipeRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>) =
        SwipeRefreshLayout::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

    @JvmStatic
    fun progress(layout: SwipeRefreshLayout): CircularProgressDrawable =
        field("mProgress").get(layout) as CircularProgressDrawable

    @JvmStatic
    fun notifies(layout: SwipeRefreshLayout): Boolean = field("mNotify").getBoolean(layout)

    @JvmStatic
    fun listener(layout: SwipeRefreshLayout): SwipeRefreshLayout.OnRefreshListener? =
        field("mListener").get(layout) as SwipeRefreshLayout.OnRefreshListener?

    @JvmStatic
    fun circle(layout: SwipeRefreshLayout): ImageView = field("mCircleView").get(layout) as ImageView

    @JvmStatic
    fun setOffsetTop(layout: SwipeRefreshLayout, top: Int) = field("mCurrentTargetOffsetTop").setInt(layout, top)

    @JvmStatic
    fun reset(layout: SwipeRefreshLayout) {
        method("reset").invoke(layout)
    }

    /** Clears the listener the circle view tells of its animation's end. */
    @JvmStatic
    fun setCircleListener(circle: ImageView, listener: Animation.AnimationListener?) {
        circle.javaClass.getMethod("setAnimationListener", Animation.AnimationListener::class.java)
            .apply { isAccessible = true }.invoke(circle, listener)
    }

    /** A new scale-down animation (full size to nothing), installed as the layout's own. */
    @JvmStatic
    fun scaleDown(layout: SwipeRefreshLayout): Animation {
        val setProgress = method("setAnimationProgress", Float::class.javaPrimitiveType!!)
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                setProgress.invoke(layout, 1 - interpolatedTime)
            }
        }
        field("mScaleDownAnimation").set(layout, animation)
        return animation
    }
}
