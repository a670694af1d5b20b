package tasks

import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

// The end-icon actions of a TextInputLayout whose clicks ViewClickHandler cases 19 to 21 run
// (material keeps its own end-icon delegates package-private). Each refreshes the layout's end
// icon after acting.

/** Clear-text icon (case 19): the handler empties [i], then calls [p]. */
class d_2(@JvmField val layout: TextInputLayout) {
    @JvmField var i: EditText? = layout.editText

    fun p() = layout.refreshEndIconDrawableState()
}

/** Drop-down icon (case 20): [t] opens the field's list, or closes it when it shows. */
class j_2(@JvmField val layout: TextInputLayout) {
    fun t() {
        val field = layout.editText as? AutoCompleteTextView ?: return
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
        layout.refreshEndIconDrawableState()
    }

    /** The field whose list the icon opens (tasks.TaskRunnable kind 0 reads whether it shows). */
    val autoCompleteView: AutoCompleteTextView
        get() = layout.editText as AutoCompleteTextView

    /** Whether the list showed when kind 0 last looked. */
    @JvmField var dropdownShowing = false

    /** Shows the icon as checked while the list is open. */
    fun setIconChecked(checked: Boolean) = layout.setEndIconActivated(checked)
}

/** Password toggle icon (case 21): the handler swaps the masking of [f], then calls [p]. */
class v_2(@JvmField val layout: TextInputLayout) {
    @JvmField var f: EditText? = layout.editText

    fun p() = layout.refreshEndIconDrawableState()
}

/** A task handed on to another executor (grpc.futures.DispatchExecutor kind 1): running it runs the task it wraps. */
class WrappedRunnable(@JvmField val runnable: Runnable, @JvmField val kind: Int) : Runnable {
    override fun run() = runnable.run()
}

/**
 * Tasks in flight under one lock: each pending task's completion source sits in [pending] until the
 * task completes (app.holder.TaggedHolder's completion listener removes it). The in-app review
 * session (app.review.session.ReviewSession) is one.
 */
open class TaskTracker {
    @JvmField val lock = Any()
    @JvmField val pending: MutableSet<com.google.android.gms.tasks.TaskCompletionSource<*>> = HashSet()
}
