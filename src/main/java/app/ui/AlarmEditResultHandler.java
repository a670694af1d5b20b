/*
 * Serves the alarm editing activity as two callbacks. The chip group listener rebuilds the
 * activity's selectedDays list from the checked day chips. The activity result callback passes a
 * successful result up and closes the activity. Both act only on the CreateNewAlarm held in
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class AlarmEditResultHandler implements androidx.activity.result.ActivityResultCallback, app.chips.OnChipCheckedListener {
    public final CreateNewAlarm activity;

    public AlarmEditResultHandler(CreateNewAlarm createNewAlarm) {
        this.activity = createNewAlarm;
    }

    @Override
    public void onChipSelectionChanged(ChipGroup chipGroup, ArrayList arrayList) {
        int alarmFlags = CreateNewAlarm.ZERO;
        CreateNewAlarm alarm = this.activity;
        // The list is rebuilt from scratch on every change, so an empty selection leaves
        // selectedDays empty.
        alarm.selectedDays.clear();
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer chipId = (Integer) it.next();
                Intrinsics.checkNotNull(chipId);
                // The day is found by the chip's visible text, which must equal a WeekDay constant
                // name exactly, case included; text with no match adds nothing.
                String dayName = ((Chip) alarm.findViewById(chipId.intValue())).getText().toString();
                WeekDay[] values = WeekDay.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    WeekDay weekDay;
                    if (index < length) {
                        weekDay = values[index];
                        if (!Intrinsics.areEqual(weekDay.name(), dayName)) {
                            index++;
                            continue;
                        }
                    } else {
                        weekDay = null;
                    }
                    if (weekDay != null) {
                        // Each match adds the constant's time value, not the WeekDay itself.
                        alarm.selectedDays.add(weekDay.time);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int alarmFlags = CreateNewAlarm.ZERO;
        Activity alarmActivity = this.activity;
        Intrinsics.checkNotNullParameter(alarmActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK; a cancelled result, or an OK result without data, leaves the
        // activity open.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                alarmActivity.setResult(-1, intent);
                alarmActivity.finish();
            }
        }
    }
}
