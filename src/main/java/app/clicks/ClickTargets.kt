package app.clicks

import android.app.PendingIntent
import android.os.Handler

// What the merged click and touch listeners of this package act on in their kinds that an
// overlay panel with action buttons uses (ViewTouchListener kinds 1 and 4, ActionClickListener's
// last kind), with only the members those kinds read.

/** A delayed action posted on [handler]; a touch (ViewTouchListener kind 1) cancels it. */
class DelayedActionHolder(@JvmField val handler: Handler, @JvmField val delayedAction: Runnable)

/**
 * An overlay panel that is open while [active]; [finish] closes it with a reason code (0: an
 * outside touch, ViewTouchListener kind 4). Its action buttons send their intents
 * (ActionClickListener's last kind).
 */
open class PendingIntentRunner {
    @JvmField var active = false

    open fun finish(reason: Int) {
        active = false
    }
}

/** The window that shows a panel: its touches outside close the panel ([runner]). */
class OverlayHost(@JvmField val runner: PendingIntentRunner)

/** One action button of a panel: the intent it sends when clicked. */
class PendingIntentHolder(@JvmField val pendingIntent: PendingIntent)
