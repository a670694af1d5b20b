package overlay

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/*
 * The overlay views that answer.sms.DispatchRunnable kind 11 takes down: a holder of the host whose
 * container shows them, and the view that wraps each one.
 */

/** The host (its container holds the overlay views). */
class ViewContainerHolder(@JvmField val host: Host) {
    class Host(@JvmField val container: ViewGroup)
}

/** A view that wraps one overlay in the host's container. */
class ViewWrapper(context: Context) : FrameLayout(context)
