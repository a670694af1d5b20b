package androidx.fragment.app

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.SharedElementCallback
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/** Thrown when a `when` meets a case it has no branch for (kotlin NoWhenBranchMatchedException); kind unused. */
class h0_2(@JvmField val kind: Int) : NoWhenBranchMatchedException()

/**
 * An action of a dialog that app.ui.ActionHandler opens. Kind 8 is the Facebook instructions dialog's cancel
 * action: [a] holds the dialog's etUrl field (a Ref.ObjectRef filled by DispatchLambda kind 16), [b] the fragment that
 * opened it, [c] the dialog. Cancelling closes the keyboard the field opened; the dialog then dismisses itself.
 */
class m_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val field = (a as? Ref.ObjectRef<*>)?.element as? EditText ?: return
        val keyboard = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.hideSoftInputFromWindow(field.windowToken, 0)
        field.clearFocus()
    }
}

/*
 * Parts of the fragment library's transitions under the names the project's merged dispatcher
 * (app.imageload.DispatchTask kinds 2 and 3) gives them.
 */

/** An animation of an operation's view; when it has ended the operation's listener completes it. */
class FragmentAnimInfo(@JvmField val operation: Operation) {
    /** An operation on a fragment's view, with the listener told when its effects are complete. */
    class Operation(@JvmField val listener: Listener)

    fun interface Listener {
        fun complete(info: FragmentAnimInfo)
    }
}

/** The fragment a transition record stands for. */
class FragmentRecord(@JvmField val fragment: Fragment)

/** A set of fragment transitions: isPop tells whether it runs for a pop of the back stack. */
class TransitionSet(@JvmField val isPop: Boolean)

/** The platform's transition implementation (null below API 21). */
class TransitionImpl(@JvmField val impl: FragmentTransitionImpl?)

object FragmentTransitions {
    @JvmField
    val instance = TransitionImpl(FragmentTransition.PLATFORM_IMPL)

    /** A fragment's shared-element callback for entering (the library keeps the getter package-private). */
    @JvmStatic
    fun enterTransitionCallback(fragment: Fragment): SharedElementCallback? = fragment.enterTransitionCallback
}
