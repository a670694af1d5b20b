package app.ui.anim

import android.graphics.drawable.Drawable
import android.view.View

// What AnimatorUpdateHandler kinds 5 to 7 animate, with only the members those kinds use.

/** Two drawable layers of [ownerView] that fade together (kind 5 sets both alphas, then redraws). */
class DialogViews(
    @JvmField val ownerView: View,
    @JvmField val firstLayer: Drawable,
    @JvmField val secondLayer: Drawable,
)

/** A float that an animation drives (kind 6 stores each animated value in [value]). */
class FloatHolder {
    @JvmField var value = 0f
}

/** Something an animation moves by value (kind 7 hands each animated value to [setValue]). */
fun interface FlingController {
    fun setValue(value: Float?)
}
