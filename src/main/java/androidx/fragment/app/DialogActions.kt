package androidx.fragment.app

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.NoWhenBranchMatchedException

/** Thrown when a `when` meets a case it has no branch for (kotlin NoWhenBranchMatchedException); kind unused. */
class h0_2(@JvmField val kind: Int) : NoWhenBranchMatchedException()

/**
 * An action of a dialog that app.ui.ActionHandler opens. Kind 8 is the Facebook instructions dialog's cancel
 * action: [a] holds the dialog's etUrl field (a yo.t_2 filled by DispatchLambda kind 16), [b] the fragment that
 * opened it, [c] the dialog. Cancelling closes the keyboard the field opened; the dialog then dismisses itself.
 */
class m_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val field = (a as? yo.t_2)?.a as? EditText ?: return
        val keyboard = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.hideSoftInputFromWindow(field.windowToken, 0)
        field.clearFocus()
    }
}
