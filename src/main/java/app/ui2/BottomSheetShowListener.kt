/*
 * Runs once the speed bottom sheet dialog is shown. It makes the sheet container transparent,
 * hands the sheet's BottomSheetBehavior to the owning SpeedBottomSheetFragment, and starts the
 * sheet collapsed with fit-to-contents turned off.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val fragment: SpeedBottomSheetFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        bottomSheetInternal.background = ColorDrawable(Color.TRANSPARENT)
        val behavior = BottomSheetBehavior.from(
            bottomSheetInternal
        ).also {
            // The fragment's behavior is lateinit and is only assigned here. Reading it before the
            // dialog has been shown throws UninitializedPropertyAccessException.
            fragment.behavior = it
        }

        behavior.apply {
            // With fit-to-contents off, the Material behavior also allows a half-expanded state
            // between collapsed and expanded.
            isFitToContents = false
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
