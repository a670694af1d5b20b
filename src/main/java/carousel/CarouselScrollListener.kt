/*
 * Each animation frame rounds the animator's Float value to the nearest Int, stores it in the
 * layout manager's t, then calls its P0 with targetPosition and the manager's own recycler and
 * state.
 */
package carousel

import android.animation.ValueAnimator
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import kotlin.math.roundToInt

class CarouselScrollListener(@JvmField val layoutManager: CarouselLayoutManager, @JvmField val targetPosition: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutManager.t = (animation.animatedValue as Float).roundToInt()
        layoutManager.P0(targetPosition, layoutManager.recycler, layoutManager.state)
    }

}
