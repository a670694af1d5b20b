// The two-button alert of the video editor (VideoPlayer's delete confirmation, layout alerts_two_buttons):
// the dialog with its views and actions, and the click listener of its buttons.
package dialogs

import android.app.Dialog
import android.view.View
import android.widget.TextView

/** One alert: its dialog, its views, whether the second button shows, and what each button runs. */
class DialogHolder {
    @JvmField var twoButtons = false
    @JvmField var dialog: Dialog? = null
    @JvmField var titleView: TextView? = null
    @JvmField var subtitleView: TextView? = null
    @JvmField var okButton: TextView? = null
    @JvmField var noButton: TextView? = null
    @JvmField var separatorView: View? = null
    /** Runs on the OK button (a Function0). */
    @JvmField var okAction: Any? = null
    /** Runs on the other button (a Function0). */
    @JvmField var cancelAction: Any? = null
}

/** kind 0: the OK button, otherwise the other button. Either closes the dialog, then runs its action. */
class DialogClickListener(@JvmField val holder: DialogHolder, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.dialog?.dismiss()
        val action = if (kind == 0) holder.okAction else holder.cancelAction
        (action as? Function0<*>)?.invoke()
    }
}

/** Told that a blocked number was unblocked, with the values of the removed block (SwitchableCallback). */
interface DialogListener {
    fun onUnblock(contentValues: android.content.ContentValues?)
}

/** A plain action with no argument (SwitchableCallback's logging action). */
interface ActionListener {
    fun onAction()
}

/** Gets the result of the ringer check: the call state to act on, or null/-1 for none (SwitchableCallback). */
interface ResultListener {
    fun onSilenceRinger(num: Int?)
}

/** Told that the user confirmed a dialog, with the uri it was about if any (webview TaggedCallback: block/report spam). */
interface ConfirmListener {
    fun onConfirmed(uri: android.net.Uri?)
}

/** A lock of kotlin-reflect's storage (MultiDispatchHandler on a ReentrantLock). */
interface Lockable : kotlin.reflect.jvm.internal.impl.storage.SimpleLock

/** Moves a pager one page on when the page's accessibility action is performed; true when handled. */
interface SelectionDialog {
    fun scrollToNextPage(view: View): Boolean
}
