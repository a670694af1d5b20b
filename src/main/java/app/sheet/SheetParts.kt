package app.sheet

import android.animation.Animator
import android.view.View
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.bubbleSeek.BubbleSeekBar

// The targets SheetAnimatorListener casts to in its kinds 3 and 10 to 14.

/** Kind 3: an animation that is prepared afresh and started again each time it ends. */
open class AnswerHost(@JvmField val animator: Animator) {
    /** Puts the animated views back where the animation starts. */
    open fun prepare() {}
}

/** Kind 14: the seek bar whose value bubble is hidden when its animation ends or is cancelled. */
class SeekBarHolder(@JvmField val seekBar: BubbleSeekBar)

/** Kind 10: a view moved by a back gesture; b(progress) moves it, the end of the animation puts it back. */
open class f_2(@JvmField val b: View) {
    open fun b(progress: Float) {
        b.translationX = progress * b.width
    }
}

/** Kind 11: a hook run when the animation it is attached to ends. */
fun interface t_2 {
    fun m()
}

/** Kind 12: the colours an indicator cycles through. */
class IndicatorColors(@JvmField val c: IntArray)

/** Kind 12: an indicator that moves on to its next colour (s) on each repeat; z asks for a redraw. */
class m_2(@JvmField val q: IndicatorColors) {
    @JvmField
    var s = 0

    @JvmField
    var z = false
}

/** Kind 13: told when a drawable's animation starts (b) and ends (a). */
interface c_2 {
    fun a(drawable: d_2)

    fun b(drawable: d_2)
}

/** Kind 13: a drawable animation with its callbacks (q). */
open class d_2 {
    @JvmField
    val q = ArrayList<c_2>()
}
