package carousel

import android.animation.ValueAnimator
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import app.share.CallLogReporter

class CarouselScrollListener(@JvmField val layoutManager: CarouselLayoutManager, @JvmField val targetPosition: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Each frame sets t from the rounded animated value before P0 runs. Animators that do not
     * produce Float values throw ClassCastException here.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutManager.t = CallLogReporter.round(animation.animatedValue as Float)
        layoutManager.P0(targetPosition, layoutManager.recycler, layoutManager.state)
    }

}
