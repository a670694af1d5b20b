package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.aldevan.solsavel.clockslider.ClockSlider;
import com.aldevan.solsavel.view.ChipViewCreator;

/**
 * Views of the alarm editor (CreateNewAlarm): toolbar, hour and minute pickers, the weekday chips,
 * the clock slider, and the snooze, delete and "set alarm video" texts.
 */
public final class AudioItemBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final ChipViewCreator weekdays;
    public final ClockSlider slider;
    public final TextView snoozeText;
    public final TextView deleteAlarmText;
    public final TextView setAlarmVideoText;

    public AudioItemBinding(ConstraintLayout root, Toolbar toolbar, NumberPicker hourPicker, NumberPicker minutePicker, ChipViewCreator weekdays, ClockSlider slider, TextView snoozeText, TextView deleteAlarmText, TextView setAlarmVideoText) {
        this.root = root;
        this.toolbar = toolbar;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.weekdays = weekdays;
        this.slider = slider;
        this.snoozeText = snoozeText;
        this.deleteAlarmText = deleteAlarmText;
        this.setAlarmVideoText = setAlarmVideoText;
    }

    public static AudioItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_create_new_alarm, null, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AudioItemBinding bind(View rootView) {
        Toolbar toolbar = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.toolbar)));
        }
        NumberPicker hourPicker = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.hourPicker);
        if (hourPicker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.hourPicker)));
        }
        NumberPicker minutePicker = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.minutePicker);
        if (minutePicker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.minutePicker)));
        }
        ChipViewCreator weekdays = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.weekdays);
        if (weekdays == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.weekdays)));
        }
        ClockSlider slider = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.slider);
        if (slider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.slider)));
        }
        TextView snoozeText = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.snoozeText);
        if (snoozeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.snoozeText)));
        }
        TextView deleteAlarmText = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.deleteAlarmText);
        if (deleteAlarmText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.deleteAlarmText)));
        }
        TextView setAlarmVideoText = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.setAlarmVideoText);
        if (setAlarmVideoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.setAlarmVideoText)));
        }
        return new AudioItemBinding((ConstraintLayout) rootView, toolbar, hourPicker, minutePicker, weekdays, slider, snoozeText, deleteAlarmText, setAlarmVideoText);
    }
}
