package app.sheet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import java.util.function.Consumer

/**
 * View helpers the shrinker gathered under one name: finding a binding's child views, showing and
 * hiding views, and a short message at the bottom of a screen, optionally with one action.
 * (In app/sheet/DragCallback.java the same name stands for the side sheet's delegate, a material
 * class, which is not this.)
 */
object ViewFinder {

    /** The first view with this id among rootView's children and their descendants. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun show(view: View) = makeVisible(view)

    @JvmStatic
    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hide(view: View) = makeGone(view)

    /** The message, with an action button when actionLabel is given; the action gets true. */
    @JvmStatic
    fun showActionMessage(owner: Activity, text: String?, style: Int, actionLabel: String?,
                          action: Function1<Boolean, Unit>?) {
        val snackbar = Snackbar.make(owner.findViewById<View>(android.R.id.content)!!, text ?: "",
            Snackbar.LENGTH_LONG)
        if (actionLabel != null) {
            snackbar.setAction(actionLabel) { action?.invoke(true) }
        }
        snackbar.show()
    }

    @JvmStatic
    fun showMessage(owner: Activity, text: String?, style: Int, actionLabel: String?, action: Consumer<Boolean>?) =
        showActionMessage(owner, text, style, actionLabel, action?.let { a -> { value: Boolean -> a.accept(value) } })

    /** The message without an action; defaults tells which arguments the caller left out. */
    @JvmStatic
    fun showMessage(owner: Activity, text: String?, style: Int, action: Function1<Boolean, Unit>?, defaults: Int) =
        showActionMessage(owner, text, style, null, action)

    @JvmStatic
    fun show(owner: Activity, text: String?, style: Int, action: Function1<Boolean, Unit>?, defaults: Int) =
        showActionMessage(owner, text, style, null, action)

    @JvmStatic
    fun show(owner: Activity, text: String?, type: MessageStyle) =
        showActionMessage(owner, text, type.ordinal, null, null)
}

/** The kind of message ViewFinder.show gives. */
enum class MessageStyle {
    ERROR,
    FOURTH
}
