/*
 * Keeps the clock slider's end position in step with the hour and minute pickers. With caseId 0,
 * newVal is taken as the hour and the minute picker is read; any other value takes newVal as
 * minutes and reads the hour picker. Both branches feed fractional hours to
 * ClockSlider.setEndHours, and nothing happens when the binding or its slider is null.
 */
package app.ui;

import android.widget.NumberPicker;

import databinding.AudioItemBinding;
import kotlin.jvm.internal.Intrinsics;

import com.aldevan.solsavel.clockslider.ClockSlider;
import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;

public final class AlarmHoursChangeListener implements NumberPicker.OnValueChangeListener {
    public final int caseId;
    public final CreateNewAlarm alarm;

    public AlarmHoursChangeListener(CreateNewAlarm createNewAlarm, int caseId) {
        this.caseId = caseId;
        this.alarm = createNewAlarm;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.caseId) {
            case 0:
                int hoursFlags = CreateNewAlarm.ZERO;
                CreateNewAlarm alarm = this.alarm;
                Intrinsics.checkNotNullParameter(alarm, "this$0");
                AudioItemBinding audioItemBinding = alarm.binding;
                ClockSlider clockSlider = audioItemBinding != null ? (ClockSlider) audioItemBinding.slider : null;
                if (clockSlider != null) {
                    // Example: hour 7 with the minute picker at 30 gives 30 / 60 + 7 = 7.5.
                    float hours = newVal;
                    AudioItemBinding minutesBinding = alarm.binding;
                    Float minutes = null;
                    // The numberPicker parameter is reused here to hold the other picker, so the
                    // original argument is no longer available after this line.
                    if (minutesBinding != null && (numberPicker = (NumberPicker) minutesBinding.minutePicker) != null) {
                        minutes = Float.valueOf(numberPicker.getValue());
                    }
                    // If the binding exists but the minute picker cannot be read, checkNotNull
                    // throws a NullPointerException instead of moving the slider.
                    Intrinsics.checkNotNull(minutes);
                    clockSlider.setEndHours((minutes.floatValue() / 60.0f) + hours);
                    return;
                }
                return;
            default:
                int minutesFlags = CreateNewAlarm.ZERO;
                CreateNewAlarm alarmActivity = this.alarm;
                Intrinsics.checkNotNullParameter(alarmActivity, "this$0");
                AudioItemBinding sliderBinding = alarmActivity.binding;
                ClockSlider endSlider = sliderBinding != null ? (ClockSlider) sliderBinding.slider : null;
                if (endSlider != null) {
                    AudioItemBinding hoursBinding = alarmActivity.binding;
                    Integer hoursValue = null;
                    if (hoursBinding != null && (numberPicker = (NumberPicker) hoursBinding.hourPicker) != null) {
                        hoursValue = Integer.valueOf(numberPicker.getValue());
                    }
                    Intrinsics.checkNotNull(hoursValue);
                    // Float division keeps the fraction: minute 45 with hour 8 gives 45 / 60.0 + 8
                    // = 8.75, where integer division would drop the 0.75.
                    endSlider.setEndHours((newVal / 60.0f) + hoursValue.intValue());
                    return;
                }
                return;
        }
    }
}
