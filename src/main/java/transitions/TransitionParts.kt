package transitions

import android.transition.TransitionValues
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.ViewAnimator

/*
 * A panel that switches from its first child to a message (DispatchRunnable kind 8): the
 * animator shows its second child, and the message fades in once it has been laid out.
 */

/** The views of the panel: the animator that switches children and the message it shows. */
class TransitionViews(@JvmField val animator: ViewAnimator, @JvmField val messageView: TextView)

/** The panel whose message is shown. */
class PendingIntentRunner(@JvmField val views: TransitionViews)

/** How the message comes in: the length of its fade. */
class TransitionItem(@JvmField val durationMillis: Long)

/** Fades the runner's message in before the animator's next frame is drawn, once. */
class PreDrawFadeListener(
    @JvmField val runner: PendingIntentRunner,
    @JvmField val animator: ViewAnimator,
    @JvmField val item: TransitionItem,
    @JvmField val values: TransitionValues?
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        animator.viewTreeObserver.removeOnPreDrawListener(this)
        runner.views.messageView.animate().alpha(1.0f).setDuration(item.durationMillis).start()
        return true
    }
}
