package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.chips.OnChipCheckedListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * A ChipGroup that tells a listener the ids of all checked chips whenever one of its chips is
 * checked or unchecked, in single and multiple selection alike. The callers use this form of
 * material's later ChipGroup, which the material version in the build lacks.
 */
class CheckedStateChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {

    private var stateListener: OnChipCheckedListener? = null

    fun setOnCheckedStateChangeListener(listener: OnChipCheckedListener?) {
        stateListener = listener
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        (child as? Chip)?.setOnCheckedChangeListener { _, _ ->
            stateListener?.onChipSelectionChanged(this, ArrayList(checkedChipIds))
        }
    }
}
