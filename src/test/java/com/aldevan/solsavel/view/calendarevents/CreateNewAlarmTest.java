package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import app.dao.AlarmVideoDao;
import app.dao.AlarmVideoQueryCallable;
import app.dao.AlarmVideoWriteCallable;
import androidx.room.RoomSQLiteQuery;
import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CreateNewAlarmTest {

    @Before
    public void setUp() {
        TestHelper.freshVideoDatabase();
    }

    /** Job 30: a time, a weekday and the "set alarm video" tap give an alarm in AlarmManager and a row in AlarmVideoTable. */
    @Test
    public void settingTheTimeAndDaySavesAndSchedulesTheAlarm() throws Exception {
        try (ActivityController<CreateNewAlarm> controller = Robolectric.buildActivity(CreateNewAlarm.class).setup()) {
            CreateNewAlarm alarm = controller.get();
            alarm.binding.hourPicker.setValue(7);
            alarm.binding.minutePicker.setValue(30);
            ChipGroup days = alarm.binding.weekdays.getChipGroup();
            days.getChildAt(1).performClick(); // MON
            assertEquals(Arrays.asList(Calendar.MONDAY), Arrays.asList(alarm.selectedDays.toArray()));

            alarm.findViewById(R.id.setAlarmVideoText).performClick();
            List<AlarmVideoModel> rows = awaitRows(alarm);

            assertEquals(1, rows.size());
            AlarmVideoModel row = rows.get(0);
            assertEquals("07:30", row.getTitle());
            assertEquals(Arrays.asList(Calendar.MONDAY), row.getSelectedDays());
            assertEquals(Integer.valueOf(5), row.getSnoozeOrBeforeTime());
            assertEquals(Boolean.TRUE, row.isEnabled());

            AlarmManager manager = (AlarmManager) alarm.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(manager).peekNextScheduledAlarm();
            assertNotNull(scheduled);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(scheduled.getTriggerAtMs());
            assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
            assertEquals(row.getStartDateTime().longValue(), scheduled.getTriggerAtMs());
            Intent fired = shadowOf(scheduled.operation).getSavedIntent();
            assertEquals(row.getAlarmId(), fired.getStringExtra("AlarmID"));
        }
    }

    /** Job 30: editing loads the saved time, days and snooze; saving keeps the alarm (same id, one row); delete removes the row and cancels the alarm. */
    @Test
    public void editingKeepsTheAlarmAndDeleteRemovesAndCancelsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmVideoDao dao = VideoLibrayDatabase.getDatabase(app).videoDao();
        AlarmVideoModel stored = new AlarmVideoModel(0, "07:30", "", "", null, "5150", Arrays.asList(2, 4), null, null, 5, true);
        long uid = (Long) Executors.newSingleThreadExecutor().submit(() -> dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, stored, 0))).get();
        Intent edit = new Intent(app, CreateNewAlarm.class).putExtra("AlarmID", "5150").putExtra("EVENTTITLE", "07:30")
                .putExtra("uid", uid).putExtra("selectedDays", "[2,4]").putExtra("importVideoURL", "").putExtra("snoozeOrBeforeTime", 10);
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        try (ActivityController<CreateNewAlarm> controller = Robolectric.buildActivity(CreateNewAlarm.class, edit).setup()) {
            CreateNewAlarm alarm = controller.get();
            assertEquals(7, alarm.binding.hourPicker.getValue());
            assertEquals(30, alarm.binding.minutePicker.getValue());
            ChipGroup days = alarm.binding.weekdays.getChipGroup();
            assertEquals(Arrays.asList(false, true, false, true, false, false, false), checked(days));

            alarm.binding.minutePicker.setValue(45);
            alarm.findViewById(R.id.setAlarmVideoText).performClick();
            List<AlarmVideoModel> rows = awaitRows(alarm, row -> "07:45".equals(row.getTitle()));
            assertEquals(1, rows.size());
            assertEquals("5150", rows.get(0).getAlarmId());
            assertEquals(Integer.valueOf(10), rows.get(0).getSnoozeOrBeforeTime());
            assertEquals("5150", shadowOf(shadowOf(manager).peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("AlarmID"));
        }
        try (ActivityController<CreateNewAlarm> controller = Robolectric.buildActivity(CreateNewAlarm.class, edit).setup()) {
            CreateNewAlarm alarm = controller.get();
            alarm.findViewById(R.id.deleteAlarmText).performClick();
            ServerRule.await(alarm::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(alarm).getResultCode());
            assertTrue(Executors.newSingleThreadExecutor().submit(() -> (List<AlarmVideoModel>) new AlarmVideoQueryCallable(
                    dao, RoomSQLiteQuery.acquire("SELECT * FROM AlarmVideoTable", 0), 0).call()).get().isEmpty());
            assertNull(shadowOf(manager).peekNextScheduledAlarm());
        }
    }

    private static List<Boolean> checked(ChipGroup group) {
        List<Boolean> out = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(((Chip) group.getChildAt(i)).isChecked());
        return out;
    }

    static List<AlarmVideoModel> awaitRows(Context context) throws Exception {
        return awaitRows(context, row -> true);
    }

    /** The rows of AlarmVideoTable once one of them passes the check (or after two seconds). */
    static List<AlarmVideoModel> awaitRows(Context context, Predicate<AlarmVideoModel> check) throws Exception {
        VideoLibrayDatabase db = VideoLibrayDatabase.getDatabase(context);
        List<AlarmVideoModel> rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.stream().noneMatch(check)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            rows = Executors.newSingleThreadExecutor().submit(() -> (List<AlarmVideoModel>) new AlarmVideoQueryCallable(
                    db.videoDao(), RoomSQLiteQuery.acquire("SELECT * FROM AlarmVideoTable", 0), 0).call()).get();
        }
        return rows;
    }
}
