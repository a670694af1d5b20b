/*
 * A general message dialog configured entirely from arguments. It shows a title and a description,
 * up to three text buttons and a cancel icon, plus an optional custom layout inflated into the
 * container. Callers assign the on* lambdas and callback before showing it. Each button runs its
 * lambda, if one is set, and then dismisses the dialog. callback is handed the custom view only
 * after every button has been wired.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui2.InfoDialogBinding as AlarmVideoDao
import app.util3.AppUtils

class InfoDialogFragment : DialogFragment() {
    /**
     * Filled in onCreateView and dereferenced with !! in onViewCreated.
     */
    var binding: AlarmVideoDao? = null

    /**
     * Stays null when ARG_RES_VIEW is 0 or absent.
     */
    var customView: View? = null

    /**
     * Receives customView, which may be null, as the last step of onViewCreated.
     */
    var callback: ((View?) -> Unit)? = null

    /**
     * Each hook is optional; when one is null, its button or icon simply dismisses the dialog.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onSkip: (() -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.also { win ->
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            win.setElevation(3f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // AlarmVideoDao is an import alias for InfoDialogBinding.
        binding = AlarmVideoDao.inflate(inflater, container)
        view?.bringToFront()
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, none of the setup below runs: no button gets a listener and callback
        // is never called.
        val args = arguments ?: return
        binding!!.run {
            // getInt returns 0 for a missing key, which is treated as "no custom layout".
            val customViewLayout = args.getInt("ARG_RES_VIEW")
            if (customViewLayout != 0) {
                val inflater = LayoutInflater.from(context)
                // Inflating with attachToRoot false and then calling addView gives the custom view
                // layout params generated by the container.
                customView = inflater.inflate(customViewLayout, container as RelativeLayout, false)
                (container as RelativeLayout).addView(customView)
            }

            val positive = args.getString("ARG_POSITIVE")
            // Unlike the negative button, the positive button's visibility is not set explicitly
            // when it has text; it keeps its layout visibility.
            if (positive == null) {
                (positiveButton as TextView).visibility = View.GONE
            } else
                (positiveButton as TextView).text = positive

            val negative = args.getString("ARG_NEGATIVE")
            if (negative == null) {
                (negativeButton as TextView).visibility = View.GONE
            } else {
                (negativeButton as TextView).text = negative
                (negativeButton as TextView).visibility = View.VISIBLE
            }

            val skip = args.getString("ARG_SKIP_NOW")
            // When a skip label is present, the positive text shrinks to 9sp converted to pixels
            // using the display metrics (for example 27px at a scaled density of 3) and its
            // padding is removed. context!! throws if the fragment is detached.
            if (skip == null) {
                (skipNowButton as TextView).visibility = View.GONE
            } else {
                (positiveButton as TextView).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9f, context!!.resources.displayMetrics)
                )
                (positiveButton as TextView).setPadding(0, 0, 0, 0)
                (skipNowButton as TextView).text = skip
                (skipNowButton as TextView).visibility = View.VISIBLE
            }

            // The description text is passed through AppUtils.fromHtmlCompat before display, while
            // the title below is set as plain text.
            val description = args.getString("ARG_DESCRIPTION")
            // A null description, or one that is empty after trim(), hides the view.
            if (description == null || description.trim().isEmpty()) {
                (this.description as TextView).visibility = View.GONE
            } else {
                (this.description as TextView).visibility = View.VISIBLE
                (this.description as TextView).text = AppUtils.fromHtmlCompat(description)
            }

            // The title follows the same rule as the description: a whitespace-only title such as
            // "  " hides the view.
            val title = args.getString("ARG_TITLE")
            if (title == null || title.trim().isEmpty()) {
                (this.title as TextView).visibility = View.GONE
            } else {
                (this.title as TextView).visibility = View.VISIBLE
                (this.title as TextView).text = title
            }

            // getBoolean defaults to false for a missing key, so the cancel icon is hidden unless
            // asked for.
            val showcancel = args.getBoolean("ARG_SHOWCANCEL")
            if (showcancel) {
                (this.cancelIcon as ImageView).visibility = View.VISIBLE
            } else {
                (this.cancelIcon as ImageView).visibility = View.GONE
            }

            (positiveButton as TextView).setOnClickListener {
                // The hook runs before dismiss, so it still sees the dialog attached.
                onPositive?.let { it() }
                dismiss()
            }
            (negativeButton as TextView).setOnClickListener {
                onNegative?.let { it() }
                dismiss()
            }
            (skipNowButton as TextView).setOnClickListener {
                onSkip?.let { it() }
                dismiss()
            }
            (cancelIcon as ImageView).setOnClickListener {
                onCancel?.let { it() }
                dismiss()
            }

            // Runs after all listeners are set, so the caller can wire the custom view knowing the
            // standard buttons are already configured.
            callback?.invoke(customView)
        }
    }
}
