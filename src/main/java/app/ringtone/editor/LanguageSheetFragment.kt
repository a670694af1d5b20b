/*
 * Shows a bottom sheet listing each distinct language name offered by the device's locales, each
 * written in its own language, and hands that list to an OptionsAdapter on the rvLanguages list.
 * The host context must implement EditorDialogListener, which is checked on attach, and the sheet
 * opens half expanded with no peek height.
 */
package app.ringtone.editor

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.campaign.holder.OptionsAdapter
import videolist.DispatchLambda
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale

class LanguageSheetFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    lateinit var listener: EditorDialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not an EditorDialogListener makes attach throw ClassCastException, so
            // the lateinit listener is never left unset on an attached sheet.
            listener = context as EditorDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.bottom_language_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = dialog as com.google.android.material.bottomsheet.BottomSheetDialog?
        val sheetView = bottomSheet?.findViewById<View>(R.id.design_bottom_sheet) as View
        sheetView.setBackgroundColor(Color.TRANSPARENT)
        BottomSheetBehavior.from(sheetView).let {
            it.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            it.setPeekHeight(0)
        }
        val displayLanguages =
            Locale.getAvailableLocales().map { it.getDisplayLanguage(it) }.distinct()
        // With no activity attached, no adapter is set and the list stays empty.
        activity?.let {
            OptionsAdapter (it, displayLanguages, DispatchLambda(this, 16)).also {
                adapter -> this.view?.findViewById<RecyclerView?>(R.id.rvLanguages)?.adapter = adapter
            }
        }
    }
}
