package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import android.widget.TextView;
import android.widget.VideoView;

import app.dao.AlarmVideoDao;
import app.dao.AlarmVideoWriteCallable;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;

import com.aldevan.solsavel.broadcastreceivers.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import com.aldevan.solsavel.workmanager.VideoAlarmWorkmanager;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoAlarmTest {

    @Before
    public void setUp() {
        TestHelper.freshVideoDatabase();
    }

    /** Job 32: the alarm broadcast starts MediaPlayerService in the foreground; its notification opens VideoAlarmActivity for that alarm. */
    @Test
    public void theAlarmBroadcastStartsTheServiceWhoseNotificationOpensTheAlarmScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerRule.wifiOnline();
        // Robolectric decodes no media: the alarm sound is taken as a playable clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent alarm = new Intent(app, AlarmReceiver.class).setAction("com.aldevan.solsavel.ringtone.ALARM_ACTION")
                .putExtra("AlarmID", "1765").putExtra("EventID", "ev-9");
        new AlarmReceiver().onReceive(app, alarm);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals("1765", started.getStringExtra("AlarmID"));

        ServiceController<MediaPlayerService> controller = Robolectric.buildService(MediaPlayerService.class, started).create().startCommand(0, 1);
        MediaPlayerService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoAlarmActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1765", tap.getStringExtra("AlarmID"));
        assertEquals("ev-9", tap.getStringExtra("EventID"));
        assertEquals(shadowOf(service).getLastForegroundNotificationId(), tap.getIntExtra("NOTIFICATION_ID", -1));

        // the screen it opens shows the event of the alarm
        AlarmVideoDao dao = VideoLibrayDatabase.getDatabase(app).videoDao();
        AlarmVideoModel event = new AlarmVideoModel(0, "Standup", "Room 4", "", "ev-9", "1765", null, 1L, 2L, 10, true);
        Executors.newSingleThreadExecutor().submit(() -> dao.database.runInTransaction(new AlarmVideoWriteCallable(dao, event, 0))).get();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        try (ActivityController<VideoAlarmActivity> screen = Robolectric.buildActivity(VideoAlarmActivity.class, tap).setup()) {
            TextView title = screen.get().findViewById(R.id.txtAlarmVideoTitle);
            ServerRule.await(() -> title.getText().length() > 0);
            assertEquals("Standup", title.getText().toString());
            assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
        controller.destroy();
    }

    /** Job 32 rule: an alarm whose event is no longer stored still opens its screen, without crashing the app. */
    @Test
    public void anAlarmWhoseEventIsGoneOpensWithoutCrashing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Intent ring = new Intent(app, VideoAlarmActivity.class).putExtra("AlarmID", "1765").putExtra("EventID", "ev-9").putExtra("NOTIFICATION_ID", 1);
        try (ActivityController<VideoAlarmActivity> screen = Robolectric.buildActivity(VideoAlarmActivity.class, ring).setup()) {
            for (int i = 0; i < 100 && crash.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Job 32: snooze on the ringing screen of an alarm made by the editor sets the same alarm again ten seconds on, and closes the screen; deleting the alarm cancels the snooze. */
    @Test
    public void snoozeSetsTheAlarmAgainTenSecondsLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        try (ActivityController<CreateNewAlarm> editor = Robolectric.buildActivity(CreateNewAlarm.class).setup()) {
            editor.get().findViewById(R.id.setAlarmVideoText).performClick();
        }
        Intent fired = shadowOf(shadowOf(manager).peekNextScheduledAlarm().operation).getSavedIntent();
        String alarmId = fired.getStringExtra("AlarmID");
        // it rings over the lock screen
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);

        Intent ring = new Intent(app, VideoAlarmActivity.class).putExtras(fired).putExtra("NOTIFICATION_ID", 1);
        try (ActivityController<VideoAlarmActivity> controller = Robolectric.buildActivity(VideoAlarmActivity.class, ring).setup()) {
            VideoAlarmActivity activity = controller.get();
            manager.cancel(shadowOf(manager).peekNextScheduledAlarm().operation); // it rang
            VideoAlarmActivity.Companion.handleAction(activity, 0);

            ShadowAlarmManager.ScheduledAlarm snooze = shadowOf(manager).peekNextScheduledAlarm();
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, snooze.type);
            assertEquals(SystemClock.elapsedRealtime() + 10_000, snooze.triggerAtTime);
            Intent again = shadowOf(snooze.operation).getSavedIntent();
            assertEquals("com.aldevan.solsavel.ringtone.ALARM_ACTION", again.getAction());
            assertEquals(alarmId, again.getStringExtra("AlarmID"));
            assertTrue(activity.isFinishing());
            // an alarm without an event opens the screen without crashing the app
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            VideoView video = activity.findViewById(R.id.videoView);
            for (int i = 0; i < 100 && shadowOf(video).getVideoURIString() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // deleting the alarm also cancels its pending snooze
        try (ActivityController<CreateNewAlarm> editor = Robolectric.buildActivity(CreateNewAlarm.class,
                new Intent(app, CreateNewAlarm.class).putExtra("AlarmID", alarmId)).setup()) {
            editor.get().findViewById(R.id.deleteAlarmText).performClick();
            assertNull(shadowOf(manager).peekNextScheduledAlarm());
        }
    }

    /** Job 32: offline the alarm waits in WorkManager for a network (VideoAlarmWorkmanager, which then opens the alarm screen); an alarm without an id is dropped; STOP_MEDIA_PLAYBACK stops the sound. */
    @Test
    public void offlineTheAlarmWaitsForANetworkAndStopEndsTheSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerRule.offline();

        new AlarmReceiver().onReceive(app, new Intent("com.aldevan.solsavel.ringtone.ALARM_ACTION").putExtra("EventID", "ev-1"));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(VideoAlarmWorkmanager.class.getName()).get().isEmpty());

        new AlarmReceiver().onReceive(app, new Intent("com.aldevan.solsavel.ringtone.ALARM_ACTION").putExtra("AlarmID", "77").putExtra("EventID", "ev-1"));
        assertNull(shadowOf(app).getNextStartedService());
        List<WorkInfo> waiting = WorkManager.getInstance(app).getWorkInfosByTag(VideoAlarmWorkmanager.class.getName()).get();
        assertEquals(1, waiting.size());
        assertEquals(WorkInfo.State.ENQUEUED, waiting.get(0).getState());

        Data input = new Data.Builder().putString("EventID", "ev-1").putString("AlarmID", "77").build();
        new VideoAlarmWorkmanager(app, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null, null, null, null)).doWork();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoAlarmActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("77", screen.getStringExtra("AlarmID"));

        new AlarmReceiver().onReceive(app, new Intent("com.aldevan.solsavel.ringtone.STOP_MEDIA_PLAYBACK"));
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
