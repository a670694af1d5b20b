package audiolist

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * An action on one row of an audio list, run in the list's activity once the user confirms it
 * (DispatchRunnable's default kind).
 */

/** One row of an audio list. */
class AudioItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** Asks the user to confirm an action: [title], [message] and the word on its confirm button. */
class ConfirmDialog(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val confirmText: String
) {
    /** Shows the question in [activity]; [onConfirm] runs when the user confirms. */
    fun show(activity: Activity, onConfirm: Runnable) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Runs an action on a row in an activity after the [ConfirmDialog]. */
fun interface AudioActionHandler {
    fun handle(activity: Activity, dialog: ConfirmDialog, holder: AudioItemViewHolder)
}
