/*
 * Handles the clicks on the alarm editing screen, with caseId choosing the action. Case 0 goes
 * back and case 1 opens the snooze bottom sheet seeded with the current snooze minutes. Case 2
 * reads the hour and minute pickers and the activity's alarm fields and hands them to
 * MultiHolder.scheduleAlarm. Any other value cancels the alarm's system intent and starts a
 * background task on the IO dispatcher. Every branch reads or writes state held on the
 * CreateNewAlarm activity, so the listener keeps no data of its own.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import app.holder2.MultiHolder;
import databinding.AudioItemBinding;
import kotlin.jvm.internal.Intrinsics;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;

public final class AlarmEditClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0, 1 and 2 pick their own branch, and every other value falls to the
     * delete branch.
     */
    public final int caseId;
    public final CreateNewAlarm alarm;

    public AlarmEditClickListener(CreateNewAlarm createNewAlarm, int caseId) {
        this.caseId = caseId;
        this.alarm = createNewAlarm;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                int backFlags = CreateNewAlarm.ZERO;
                CreateNewAlarm alarm = this.alarm;
                Intrinsics.checkNotNullParameter(alarm, "this$0");
                alarm.onBackPressed();
                return;
            case 1:
                int snoozeFlags = CreateNewAlarm.ZERO;
                Integer snoozeMinutes = this.alarm.snoozeMinutes;
                SnoozeSheetFragment snoozeSheet = new SnoozeSheetFragment();
                Bundle bundle = new Bundle();
                // The argument is left out when no snooze value is set, so the sheet then starts
                // without ARG_SNOOZEVALUE in its bundle.
                if (snoozeMinutes != null) {
                    bundle.putInt("ARG_SNOOZEVALUE", snoozeMinutes.intValue());
                }
                snoozeSheet.setArguments(bundle);
                snoozeSheet.show(this.alarm.getSupportFragmentManager(), "snoozeBottomSheet");
                return;
            case 2:
                int saveFlags = CreateNewAlarm.ZERO;
                MultiHolder multiHolder = new MultiHolder(this.alarm, 2);
                CreateNewAlarm createNewAlarm = this.alarm;
                Long alarmUid = createNewAlarm.alarmUid;
                String alarmId = createNewAlarm.alarmId;
                String eventTitle = createNewAlarm.eventTitle;
                String eventId = createNewAlarm.eventId;
                String importVideoUrl = createNewAlarm.importVideoUrl;
                // A missing video URL is passed on as an empty string rather than null.
                if (importVideoUrl == null) {
                    importVideoUrl = "";
                }
                AudioItemBinding audioItemBinding = createNewAlarm.binding;
                // When the binding is gone, both picker values are passed as null; otherwise
                // pickers at 7 and 30 pass 7 and 30 as hours and minutes.
                Integer hours = audioItemBinding != null ? Integer.valueOf(((NumberPicker) audioItemBinding.hourPicker).getValue()) : null;
                AudioItemBinding minutesBinding = this.alarm.binding;
                multiHolder.scheduleAlarm(alarmUid, alarmId, eventTitle, eventId, importVideoUrl, hours, minutesBinding != null ? Integer.valueOf(((NumberPicker) minutesBinding.minutePicker).getValue()) : null, createNewAlarm.selectedDays, createNewAlarm.snoozeMinutes, createNewAlarm.startDateTime, createNewAlarm.endDateTime, new AlarmLaunchFunction(createNewAlarm));
                return;
            default:
                int databaseFlags = CreateNewAlarm.ZERO;
                CreateNewAlarm alarmActivity = this.alarm;
                // The database handle is stored on the activity before the alarm is cancelled and
                // before the background task starts.
                alarmActivity.database = VideoLibrayDatabase.getDatabase(alarmActivity);
                // The deleted alarm must not ring any more.
                MultiHolder alarms = new MultiHolder(alarmActivity, 2);
                ((android.app.AlarmManager) alarms.secondary).cancel(alarms.createAlarmIntent(alarmActivity.alarmId));
                // Cancelling has already run on the click's thread, while the CoroutineTaskRunner
                // work runs later on the IO dispatcher, so the click returns without waiting for
                // it.
                app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), new CoroutineTaskRunner(this.alarm, null, 1), 2);
                return;
        }
    }
}
