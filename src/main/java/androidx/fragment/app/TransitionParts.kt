package androidx.fragment.app

import androidx.core.app.SharedElementCallback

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
