package app.pickerbinding;

import android.view.View;
import android.widget.NumberPicker;

/**
 * Views of the snooze picker sheet (SnoozeSheetFragment): the minutes picker.
 * Only the views the callers use so far; the screen's host is not written yet.
 */
public final class AlarmVideoPlayerBinding {
    public final View root;
    public final NumberPicker numberPicker;

    public AlarmVideoPlayerBinding(View root, NumberPicker numberPicker) {
        this.root = root;
        this.numberPicker = numberPicker;
    }
}
