package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pickerbinding.AlarmVideoPlayerBinding;

import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet picking the snooze (or reminder) minutes. The preset comes in "ARG_SNOOZEVALUE";
 * the host activity, a SnoozeListener, gets the value when it is confirmed.
 */
public class SnoozeSheetFragment extends BottomSheetDialogFragment {
    public SnoozeListener listener;
    public AlarmVideoPlayerBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SnoozeListener) {
            listener = (SnoozeListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.snooze_bottom_sheet, container, false);
        NumberPicker picker = view.findViewById(R.id.numberPicker);
        binding = new AlarmVideoPlayerBinding(view, picker);
        picker.setMinValue(1);
        picker.setMaxValue(60);
        Bundle arguments = getArguments();
        picker.setValue(arguments != null ? arguments.getInt("ARG_SNOOZEVALUE", 5) : 5);
        view.findViewById(R.id.txtSnoozeDone).setOnClickListener(new SnoozePickerClickListener(this, 0));
        view.findViewById(R.id.txtSnoozeCancel).setOnClickListener(new SnoozePickerClickListener(this, 1));
        return view;
    }
}
