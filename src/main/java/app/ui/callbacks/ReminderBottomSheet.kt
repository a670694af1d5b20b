/*
 * Shows the referral reminder form as a bottom sheet that opens fully expanded, can appear over
 * the lock screen and raises the keyboard for the personal message. It receives the user id,
 * referral id and name as arguments from ReferralJsInterface.remind_btn. The cancel and remind
 * text views share RemindClickListener, which gets this fragment and an action code.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ReminderSheetBinding

class ReminderBottomSheet : BottomSheetDialogFragment() {

    /**
     * Bound in onCreateView and then used in onViewCreated to attach the click listeners and focus
     * the message field.
     */
    lateinit var binding: ReminderSheetBinding

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
            // FLAG_SHOW_WHEN_LOCKED lets the dialog window appear above the keyguard; the !!
            // relies on the window that super has just created.
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        return dialog
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.reminder_bottom_sheet, container, false)
        binding = ReminderSheetBinding.bind(view)

        return binding.root
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // design_bottom_sheet is the Material container inside BottomSheetDialog, and its
        // BottomSheetBehavior controls the sheet's states.
        val bottomSheet =
                (dialog as BottomSheetDialog?)?.findViewById<View?>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With a peek height of 0 there is no partly visible resting state, so the sheet is either
        // fully expanded or out of view.
        behavior.peekHeight = 0


        // The second argument tells the shared listener which action this is: 1 for cancel, 0 for
        // remind.
        binding.txtCancel.setOnClickListener(RemindClickListener(this,1))

            // Focusing the field and requesting SOFT_INPUT_STATE_VISIBLE together open the
            // keyboard as soon as the sheet appears.
            binding.edtPersonalMessage.requestFocus()
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        binding.txtRemind.setOnClickListener(RemindClickListener(this,0))
    }
}
