/*
 * Five-argument Kotlin callback bound to a CreateNewAlarm screen. If that screen already holds an
 * alarmId, the callback only finishes the screen. Otherwise it starts ViewAllAlarmVideos through
 * the screen's resultLauncher and passes the time text, alarm id, start time, snooze value and
 * selected days as extras.
 */
package app.ui;

import android.content.Intent;

import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;
import com.aldevan.solsavel.view.calendarevents.ViewAllAlarmVideos;
import com.google.gson.Gson;

import java.util.Set;

public final class AlarmLaunchFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public final CreateNewAlarm alarmActivity;

    public AlarmLaunchFunction(CreateNewAlarm createNewAlarm) {
        super(5);
        this.alarmActivity = createNewAlarm;
    }

    @Override
    public final Object invoke(Object timeArg, Object alarmIdArg, Object startDateTimeArg, Object snoozeArg, Object selectedDaysArg) {
        String time = (String) timeArg;
        String alarmId = (String) alarmIdArg;
        long startDateTime = ((Number) startDateTimeArg).longValue();
        Integer snoozeOrBeforeTime = (Integer) snoozeArg;
        Set selectedDays = (Set) selectedDaysArg;
        CreateNewAlarm createNewAlarm = this.alarmActivity;
        // The screen's own alarmId decides the branch, not the alarmId argument, and finish is
        // posted with runOnUiThread so the call works from any thread.
        if (createNewAlarm.alarmId != null) {
            createNewAlarm.runOnUiThread(createNewAlarm::finish);
        } else {
            // The day set is sent as a Gson JSON string because Intent extras cannot carry an
            // arbitrary Set, so the receiver must parse it back.
            Intent putExtra = new Intent(createNewAlarm, ViewAllAlarmVideos.class).putExtra("EVENTTITLE", time).putExtra("AlarmID", alarmId).putExtra("startDateTime", startDateTime).putExtra("snoozeOrBeforeTime", snoozeOrBeforeTime).putExtra("selectedDays", new Gson().toJson(selectedDays));
            createNewAlarm.resultLauncher.launch(putExtra);
        }
        // Function5 must return a value, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
