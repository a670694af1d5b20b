@file:JvmName("ActionMessages")

package messages

import android.app.Activity
import app.sheet.ViewFinder

/**
 * The extension form app/ui/AlarmVideoSetter calls: the same message as
 * app.sheet.ViewFinder.showActionMessage, with dialogTitle as its action label; onOk gets true
 * when the action is taken.
 */
fun Activity.showActionMessage(message: String?, style: Int, dialogTitle: String? = null, onOk: Function1<Boolean, Any?>? = null) {
    ViewFinder.showActionMessage(this, message, style, dialogTitle, onOk?.let { action -> { value: Boolean -> action(value); Unit } })
}
