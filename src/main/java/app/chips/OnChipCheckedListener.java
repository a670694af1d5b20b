package app.chips;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

/**
 * Told the ids of all checked chips of a group whenever its selection changes (the form of
 * material's ChipGroup.OnCheckedStateChangeListener that the callers use; see
 * com.aldevan.solsavel.view.CheckedStateChipGroup).
 */
public interface OnChipCheckedListener {
    void onChipSelectionChanged(ChipGroup chipGroup, ArrayList<?> selectedIds);
}
