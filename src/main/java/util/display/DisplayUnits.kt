package util.display

import android.content.Context
import android.util.TypedValue

/** Unit helpers of the campaign views (welvoRia/MyView): dp and dimension resources to pixels. */
object DisplayUnits {

    /** dp to pixels, unrounded: 18 dp at density 2.0 gives 36.0f. */
    @JvmStatic
    fun toPixels(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** A dimension resource in pixels. */
    @JvmStatic
    fun dimenToPixels(id: Int, context: Context): Float = context.resources.getDimension(id)
}
