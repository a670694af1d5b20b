/*
 * A dialog holding a single text field, an optional title and an optional positive button.
 * onCreateView inflates edit_text_view and binds its children by ID, throwing on the first one
 * missing. onViewCreated fills the views from the text field and the ARG_POSITIVE and ARG_TITLE
 * arguments. A positive click passes the trimmed text to callback, then dismisses. Callers set
 * text and callback before the dialog is shown.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.holder2.EditTextDialogBinding
import com.aldevan.solsavel.ringtone.R

class EditTextDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView and read with !! in onViewCreated, which only runs after
     * onCreateView has returned successfully.
     */
    var binding: EditTextDialogBinding? = null

    /**
     * Must be set before the positive button can be clicked, because the click handler calls it
     * with !!. It receives the trimmed text as a String.
     */
    var callback: ((Any) -> Unit)? = null

    /**
     * Initial content of the text field. It is copied into the field only when the fragment has
     * arguments.
     */
    var text = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background lets the layout's own shape show through. The window
        // spans the full width and wraps its content's height.
        val win = dialog?.window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        win?.setElevation(3f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is removed here, before any content view is attached, because Android only
        // accepts window features requested before content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.edit_text_view, container, false)
        // missingId always holds the ID currently being looked up, so the exception names the
        // first missing child. constrAiText is only checked for presence and never stored.
        var missingId = R.id.bottom_sheet
        val bottomSheet = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.bottom_sheet)
        if (bottomSheet != null) {
            missingId = R.id.constrAiText
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.constrAiText) != null) {
                missingId = R.id.dialogtext
                val editText = ViewBindings.findChildViewById<EditText>(rootView, R.id.dialogtext)
                if (editText != null) {
                    missingId = R.id.tvGetStarted
                    val getStarted = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvGetStarted)
                    if (getStarted != null) {
                        missingId = R.id.txtPositive
                        val positive = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtPositive)
                        if (positive != null) {
                            missingId = R.id.viewTitle
                            val viewTitle = ViewBindings.findChildViewById<View>(rootView, R.id.viewTitle)
                            if (viewTitle != null) {
                                binding = EditTextDialogBinding(
                                    rootView as LinearLayout,
                                    bottomSheet,
                                    editText,
                                    getStarted,
                                    positive,
                                    viewTitle
                                )
                                view?.bringToFront()
                                return binding!!.root as LinearLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside run, bottomSheet, editText, txtPositive, viewTitle and title refer to the
        // binding's properties.
        binding!!.run {
            (bottomSheet as RelativeLayout).clipToOutline = true
            // With no arguments, the method returns early: the text is not copied and the positive
            // button gets no click listener.
            val args = arguments ?: return
            (editText as EditText).setText(this@EditTextDialogFragment.text)

            val positive = args.getString("ARG_POSITIVE")
            // A missing ARG_POSITIVE hides the positive button; otherwise its label becomes the
            // argument text.
            if (positive == null) {
                (txtPositive as TextView).visibility = View.GONE
            } else {
                (txtPositive as TextView).text = positive
            }

            (viewTitle as View).setOnClickListener {
                (txtPositive as TextView).isEnabled
            }

            // The title view keeps its layout text unless ARG_TITLE is present.
            args.getString("ARG_TITLE")?.let {
                (title as TextView).text = it
            }

            (txtPositive as TextView).setOnClickListener {
                // trim drops only leading and trailing whitespace, for example "  Mom " becomes
                // "Mom". The callback runs before dismiss.
                callback!!.invoke((editText as EditText).text.toString().trim())
                dismiss()
            }
        }
    }

}
