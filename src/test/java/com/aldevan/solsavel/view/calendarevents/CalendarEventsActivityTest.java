package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import android.widget.TextView;

import app.dao.AlarmVideoDao;
import app.holder2.MultiHolder;
import app.imageload.DispatchTask;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import app.dao.AlarmVideoWriteCallable;
import app.ui2.InfoDialogFragment;
import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().online();

    @Before
    public void setUp() {
        TestHelper.freshVideoDatabase();
    }

    /** Job 31: a stored alarm is listed; its switch sets the alarm in AlarmManager, and off cancels it. */
    @Test
    public void theSwitchOfAListedAlarmSetsAndCancelsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmVideoDao dao = VideoLibrayDatabase.getDatabase(app).videoDao();
        AlarmVideoModel stored = new AlarmVideoModel(0, "06:45", "", "", null, "424242", Arrays.asList(2, 3), null, null, 5, false);
        Executors.newSingleThreadExecutor().submit(() -> dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, stored, 0))).get();

        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            SwitchCompat toggle = awaitSwitch(list);
            assertFalse(toggle.isChecked());

            AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            toggle.performClick();
            assertNotNull(shadowOf(manager).peekNextScheduledAlarm());
            List<AlarmVideoModel> rows = CreateNewAlarmTest.awaitRows(activity, row -> Boolean.TRUE.equals(row.isEnabled()));
            assertEquals("424242", rows.get(0).getAlarmId());

            toggle = awaitSwitch(list);
            assertTrue(toggle.isChecked());
            toggle.performClick();
            assertNull(shadowOf(manager).peekNextScheduledAlarm());
            rows = CreateNewAlarmTest.awaitRows(activity, row -> Boolean.FALSE.equals(row.isEnabled()));
            assertEquals(1, rows.size());
        }
    }

    /** A video chosen for an alarm, once downloaded and "Set", shows the success dialog as the screen's active dialog (its callback threw). */
    @Test
    public void aSetAlarmVideoShowsTheSuccessDialog() throws Exception {
        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            java.io.File video = new java.io.File(activity.getExternalFilesDir(null), "SolsaVelv1001.mp4");
            java.nio.file.Files.write(video.toPath(), new byte[]{1});
            // the picked video is already downloaded: the "Set this video" dialog comes at once
            activity.downloadVideo("http://127.0.0.1:1/v1001.mp4", "v1001", "Sunrise Beat");
            TestHelper.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("successMessage") == null && activity.alarmDialog != null && activity.alarmDialog.isAdded());
            activity.alarmDialog.requireView().findViewById(R.id.positiveButton).performClick();
            TestHelper.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("successMessage") != null
                    && activity.getSupportFragmentManager().findFragmentByTag("successMessage").getView() != null);
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("successMessage"));
            assertEquals(activity.getSupportFragmentManager().findFragmentByTag("successMessage"), activity.activeDialog);
        }
    }

    /** Job 33: imported Google Calendar events (a timed one with a reminder, an all-day one) are stored as alarm rows and listed. */
    @Test
    public void importedCalendarEventsAreStoredAndListed() throws Exception {
        long start = System.currentTimeMillis() + 86_400_000L;
        Event timed = new Event().setId("g1").setSummary("Dentist").setDescription("Bring the card")
                .setStart(new EventDateTime().setDateTime(new DateTime(start)))
                .setEnd(new EventDateTime().setDateTime(new DateTime(start + 3_600_000L)))
                .setReminders(new Event.Reminders().setUseDefault(false)
                        .setOverrides(new ArrayList<>(Arrays.asList(new EventReminder().setMethod("popup").setMinutes(15)))));
        Event allDay = new Event().setId("g2").setSummary("Holiday")
                .setStart(new EventDateTime().setDate(new DateTime(true, start, 0)))
                .setEnd(new EventDateTime().setDate(new DateTime(true, start + 86_400_000L, 0)));

        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            // the first (empty) load ends before the import, so the two loads cannot both list the rows
            ServerRule.await(() -> activity.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
            // what loadCalendarEvents hands to the UI thread once the calendar answered
            new DispatchTask(Arrays.asList(timed, allDay), activity, activity.database.videoDao(), 4).run();
            List<AlarmVideoModel> rows = CreateNewAlarmTest.awaitRows(activity, row -> "g2".equals(row.getEventId()));
            assertEquals(2, rows.size());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(2, list.getAdapter().getItemCount());
            AlarmVideoModel shown = activity.events.stream().filter(e -> "g1".equals(e.getEventId())).findFirst().get();
            assertEquals("Dentist", shown.getTitle());
            assertEquals("Bring the card", shown.getDescription());
            assertEquals(Long.valueOf(start), shown.getStartDateTime());
            assertEquals(Integer.valueOf(15), shown.getSnoozeOrBeforeTime());
            TextView title = list.getChildAt(0).findViewById(R.id.eventSummary);
            assertTrue(Arrays.asList("Dentist", "Holiday").contains(title.getText().toString()));

            // The list shows the stored row, which keeps the description and the reminder;
            // its switch sets and cancels the alarm, and a video set for it keeps one row and one alarm
            AlarmVideoModel stored = rows.stream().filter(e -> "g1".equals(e.getEventId())).findFirst().get();
            assertEquals(stored.getId(), shown.getId());
            assertEquals("Bring the card", stored.getDescription());
            assertEquals(Integer.valueOf(15), stored.getSnoozeOrBeforeTime());
            AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            rowOf(activity, "g1").findViewById(R.id.switchEvent).performClick();
            assertNotNull(shadowOf(manager).peekNextScheduledAlarm());
            CreateNewAlarmTest.awaitRows(activity, row -> row.getId() == shown.getId() && row.getAlarmId() != null);
            rowOf(activity, "g1").findViewById(R.id.switchEvent).performClick();
            assertNull(shadowOf(manager).peekNextScheduledAlarm());
            awaitSwitch(list);
            rowOf(activity, "g1").findViewById(R.id.txtSetEventVideo).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent(picker)
                    .putExtra("url", server.baseUrl() + "media/videos/v1001.mp4").putExtra("uniqId", "v1001").putExtra("Name", "Sunrise"));
            ServerRule.await(() -> activity.assignVideoDialog != null);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            ((InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AssignVideoDialog")).getBinding().positiveButton.performClick();
            rows = CreateNewAlarmTest.awaitRows(activity, row -> row.getUrl().endsWith("SolsaVelv1001.mp4"));
            assertEquals(2, rows.size());
            assertEquals("Bring the card", rows.stream().filter(row -> row.getUrl().endsWith("SolsaVelv1001.mp4")).findFirst().get().getDescription());
            assertEquals(1, shadowOf(manager).getScheduledAlarms().size());
        }
    }

    /** Job 31: a video picked for an alarm is downloaded; "Set" keeps it as the alarm's video and sends set_video_as_alarm. */
    @Test
    public void aPickedVideoIsDownloadedAndSetAsTheAlarmsVideo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmVideoDao dao = VideoLibrayDatabase.getDatabase(app).videoDao();
        AlarmVideoModel stored = new AlarmVideoModel(0, "06:30", "", "", null, "3003", null, null, null, 5, true);
        Executors.newSingleThreadExecutor().submit(() -> dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, stored, 0))).get();
        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            awaitSwitch(activity.findViewById(R.id.recyclerView));
            ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.txtSetAlarmVideo).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(ViewAllAlarmVideos.class.getName(), picker.getComponent().getClassName());
            Intent picked = new Intent(picker).putExtra("url", server.baseUrl() + "media/videos/v1001.mp4")
                    .putExtra("uniqId", "v1001").putExtra("Name", "Sunrise").putExtra("category", "Morning");
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);

            ServerRule.await(() -> activity.assignVideoDialog != null);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the set-video question waits a little
            ((InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AssignVideoDialog")).getBinding().positiveButton.performClick();
            assertTrue(server.awaitEvent("set_video_as_alarm").data.contains("v1001"));
            List<AlarmVideoModel> rows = CreateNewAlarmTest.awaitRows(activity, row -> row.getUrl().endsWith("SolsaVelv1001.mp4"));
            assertEquals(1, rows.size());
            assertTrue(rows.get(0).getUrl().endsWith("SolsaVelv1001.mp4"));
            assertEquals(Integer.valueOf(5), rows.get(0).getSnoozeOrBeforeTime());
            assertTrue(new java.io.File(rows.get(0).getUrl()).length() > 0);
        }
    }

    /** Job 31: a long press selects a row; the delete action removes its alarm row and cancels its alarm, the other stays. */
    @Test
    public void deletingASelectedAlarmRemovesItsRowAndCancelsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmVideoDao dao = VideoLibrayDatabase.getDatabase(app).videoDao();
        for (String id : new String[]{"1001", "1002"}) {
            AlarmVideoModel stored = new AlarmVideoModel(0, id.equals("1001") ? "06:00" : "07:00", "", "", null, id, null, null, null, 5, true);
            Executors.newSingleThreadExecutor().submit(() -> dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, stored, 0))).get();
        }
        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            awaitSwitch(list);
            AlarmVideoModel first = activity.events.get(0);
            AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // the alarm of the first row, as the editor set it
            manager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3_600_000L,
                    new MultiHolder(activity, 2).createAlarmIntent(first.getAlarmId()));

            list.getChildAt(0).performLongClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.actionButton).getVisibility());
            activity.findViewById(R.id.actionButton).performClick();

            List<AlarmVideoModel> rows = null;
            for (int i = 0; i < 100 && (rows == null || rows.size() != 1); i++) {
                Thread.sleep(20);
                rows = CreateNewAlarmTest.awaitRows(activity);
            }
            assertEquals(1, rows.size());
            assertTrue(!first.getAlarmId().equals(rows.get(0).getAlarmId()));
            assertNull(shadowOf(manager).peekNextScheduledAlarm());
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    /** Job 33: the calendar import asks for a Google account first and keeps it; then the calendar's events are listed with their reminders; without the calendar permission it asks for it. */
    @Test
    public void theImportAsksForAnAccountThenListsTheCalendarsEvents() throws Exception {
        try (ActivityController<CalendarEventsActivity> controller = Robolectric.buildActivity(CalendarEventsActivity.class).setup()) {
            CalendarEventsActivity activity = controller.get();
            shadowOf(AccountManager.get(activity)).addAccount(new Account("me@example.com", "com.google"));
            activity.findViewById(R.id.secondFab).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", "me@example.com"));
            assertEquals("me@example.com", activity.sharedPreferences.getString(activity.accountPreferenceKey, null));

            // the replacement calendar's two events are stored, then listed
            for (int i = 0; i < 200 && activity.events.size() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, CreateNewAlarmTest.awaitRows(activity).size());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            AlarmVideoModel standup = activity.events.stream().filter(e -> "cal-standup".equals(e.getEventId())).findFirst().get();
            assertEquals("Team standup", standup.getTitle());
            assertEquals(Integer.valueOf(10), standup.getSnoozeOrBeforeTime());
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR);
            activity.findViewById(R.id.secondFab).performClick();
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            assertEquals(Arrays.asList(Manifest.permission.READ_CALENDAR), Arrays.asList(asked));
        }
    }

    /** The listed row of a calendar event. */
    private static View rowOf(CalendarEventsActivity activity, String eventId) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < activity.events.size(); i++) {
            if (eventId.equals(activity.events.get(i).getEventId())) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + eventId);
    }

    private static SwitchCompat awaitSwitch(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (list.getAdapter() != null && list.getChildCount() > 0) {
                return list.getChildAt(0).findViewById(R.id.switchAlarm);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the alarm list stayed empty");
    }
}
