/*
 * A bottom sheet that lists speed options. onCreateDialog keeps the dialog and installs
 * BottomSheetShowListener, which fills behavior when the sheet is shown. onViewCreated builds a
 * CallDetailsAdapter from the "arg_speed" list and the "arg_speed_selected" value, passing in
 * speedCallback. The adapter is attached to the rvSpeedPatameters list.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.speed.SpeedChangeListener
import com.aldevan.solsavel.ringtone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SpeedBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned by BottomSheetShowListener when the dialog is shown. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Assigned in onCreateDialog.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Must be set before onViewCreated, because the adapter receives the value at that moment;
     * reassigning it later does not reach an existing adapter.
     */
    var speedCallback: SpeedChangeListener? = null
    var adapter: CallDetailsAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            bottomSheetDialog = this
            setOnShowListener(BottomSheetShowListener(this@SpeedBottomSheetFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, both the list and the selected value are null. With arguments but no
        // "arg_speed_selected" key, getInt yields 0.
        adapter = CallDetailsAdapter(
            activity?.applicationContext,
            arguments?.getParcelableArrayList<android.os.Parcelable>("arg_speed"),
            arguments?.getInt("arg_speed_selected"),
            speedCallback
        )
        // findViewById is typed as nullable here, so a layout without this ID leaves the adapter
        // unattached instead of throwing.
        val list: RecyclerView? = view.findViewById(R.id.rvSpeedPatameters)
        list?.setAdapter(adapter)
    }
}
