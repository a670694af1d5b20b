/*
 * Button handler for SnoozeSheetFragment. Action 0 reports the number picker's current value to
 * the fragment's listener and then dismisses the sheet; any other action only dismisses it.
 */
package app.ui;

import android.view.View;
import android.widget.NumberPicker;

import app.pickerbinding.AlarmVideoPlayerBinding;

public final class SnoozePickerClickListener implements View.OnClickListener {
    public final int action;
    public final SnoozeSheetFragment dialog;

    public SnoozePickerClickListener(SnoozeSheetFragment snoozeSheetFragment, int action) {
        this.action = action;
        this.dialog = snoozeSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // The default branch only needs dismiss, so the fragment is held under its bottom-sheet
        // supertype.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet = this.dialog;
        switch (action) {
            case 0:
                SnoozeSheetFragment snoozeSheetFragment = (SnoozeSheetFragment) bottomSheet;
                SnoozeListener snoozeListener = snoozeSheetFragment.listener;
                // Without a listener the chosen value is dropped, but the sheet still closes. The
                // picker is read before dismiss so the value comes from the sheet while it is
                // still showing.
                if (snoozeListener != null) {
                    AlarmVideoPlayerBinding alarmVideoPlayerBinding = snoozeSheetFragment.binding;
                    snoozeListener.onSnoozeSelected(Integer.valueOf(((NumberPicker) alarmVideoPlayerBinding.numberPicker).getValue()));
                }
                snoozeSheetFragment.dismiss();
                return;
            default:
                bottomSheet.dismiss();
                return;
        }
    }
}
